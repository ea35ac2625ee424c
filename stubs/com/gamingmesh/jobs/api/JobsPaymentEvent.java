/*
 * Stand-in for the Jobs plug-in's JobsPaymentEvent: a payout to a player, which listeners may change.
 */
package com.gamingmesh.jobs.api;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.Event;

public class JobsPaymentEvent extends Event {
	private final OfflinePlayer player;
	private double amount;

	public JobsPaymentEvent(OfflinePlayer player, double amount) {
		this.player = player;
		this.amount = amount;
	}
	public OfflinePlayer getPlayer() {
		return player;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
}
