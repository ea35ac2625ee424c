/*
 * Stand-in for SaneEconomy's SaneEconomyTransactionEvent: fired before a transaction, which a
 * listener may cancel.
 */
package org.appledash.saneeconomy.event;

import org.appledash.saneeconomy.economy.transaction.Transaction;
import org.bukkit.event.Event;

public class SaneEconomyTransactionEvent extends Event {
	private final Transaction transaction;
	private boolean cancelled;

	public SaneEconomyTransactionEvent(Transaction transaction) {
		this.transaction = transaction;
	}
	public Transaction getTransaction() {
		return transaction;
	}
	public boolean isCancelled() {
		return cancelled;
	}
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
