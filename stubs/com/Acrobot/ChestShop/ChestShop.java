/*
 * Stand-in for the ChestShop plug-in: no signs or chests, only its events, from typed commands.
 * "shop" makes a shop; "buy <owner> <price>" and "sell <owner> <price>" trade with the owner's shop.
 */
package com.Acrobot.ChestShop;

import com.Acrobot.ChestShop.Events.Economy.CurrencyAddEvent;
import com.Acrobot.ChestShop.Events.PreTransactionEvent;
import com.Acrobot.ChestShop.Events.PreTransactionEvent.TransactionType;
import com.Acrobot.ChestShop.Events.ShopCreatedEvent;

import java.math.BigDecimal;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ChestShop extends JavaPlugin {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		PluginManager events = getServer().getPluginManager();
		if (label.equals("shop")) {
			events.callEvent(new ShopCreatedEvent(player));
			getServer().getConsoleSender().sendMessage(player.getName() + " made a shop");
			return true;
		}
		Player owner = getServer().getPlayer(args[0]);
		double price = Double.parseDouble(args[1]);
		boolean buy = label.equals("buy");
		events.callEvent(new PreTransactionEvent(owner, buy ? TransactionType.BUY : TransactionType.SELL));
		Player payer = buy ? player : owner, receiver = buy ? owner : player;
		Economy eco = getServer().getServicesManager().load(Economy.class);
		// Unlike ChestShop, which refuses a trade the paying side cannot afford, this stub
		// withdraws unchecked, so a balance may drop below zero.
		eco.withdrawPlayer(payer, price);
		eco.depositPlayer(receiver.getName(), price);
		events.callEvent(new CurrencyAddEvent(receiver.getUniqueId(), BigDecimal.valueOf(price)));
		getServer().getConsoleSender().sendMessage(payer.getName() + " paid " + receiver.getName() + " " + price + " at "
				+ owner.getName() + "'s shop");
		return true;
	}
}
