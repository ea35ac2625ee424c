/*
 * Stand-in for SaneEconomy's Transaction: an amount moving from a sender, for a reason.
 */
package org.appledash.saneeconomy.economy.transaction;

import org.bukkit.OfflinePlayer;

public class Transaction {
	/** The side that pays, a player here. */
	public static class Sender {
		private final OfflinePlayer player;

		public Sender(OfflinePlayer player) {
			this.player = player;
		}
		public OfflinePlayer tryCastToPlayer() {
			return player;
		}
	}

	private final Sender sender;
	private final double amount;
	private final TransactionReason reason;

	public Transaction(Sender sender, double amount, TransactionReason reason) {
		this.sender = sender;
		this.amount = amount;
		this.reason = reason;
	}
	public Sender getSender() {
		return sender;
	}
	public double getAmount() {
		return amount;
	}
	public TransactionReason getReason() {
		return reason;
	}
}
