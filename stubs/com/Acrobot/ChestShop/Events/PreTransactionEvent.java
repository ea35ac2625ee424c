/*
 * Stand-in for ChestShop's PreTransactionEvent: fired before a shop trade, with the shop's owner
 * and whether the client buys or sells.
 */
package com.Acrobot.ChestShop.Events;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;

public class PreTransactionEvent extends Event {
	public enum TransactionType { BUY, SELL }

	private final OfflinePlayer owner;
	private final TransactionType type;

	public PreTransactionEvent(OfflinePlayer owner, TransactionType type) {
		this.owner = owner;
		this.type = type;
	}
	public OfflinePlayer getOwnerAccount() {
		return owner;
	}
	public TransactionType getTransactionType() {
		return type;
	}
}
