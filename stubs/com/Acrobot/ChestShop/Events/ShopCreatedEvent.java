/*
 * Stand-in for ChestShop's ShopCreatedEvent: a player made a shop.
 */
package com.Acrobot.ChestShop.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class ShopCreatedEvent extends Event {
	private final Player player;

	public ShopCreatedEvent(Player player) {
		this.player = player;
	}
	public Player getPlayer() {
		return player;
	}
}
