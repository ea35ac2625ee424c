/*
 * Stand-in for ChestShop's CurrencyAddEvent: money a trade paid to an account.
 */
package com.Acrobot.ChestShop.Events.Economy;

import java.math.BigDecimal;
import java.util.UUID;

import org.bukkit.event.Event;

public class CurrencyAddEvent extends Event {
	private final UUID target;
	private final BigDecimal amount;

	public CurrencyAddEvent(UUID target, BigDecimal amount) {
		this.target = target;
		this.amount = amount;
	}
	public UUID getTarget() {
		return target;
	}
	public BigDecimal getAmount() {
		return amount;
	}
}
