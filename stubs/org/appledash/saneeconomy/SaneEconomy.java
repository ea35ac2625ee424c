/*
 * Stand-in for the SaneEconomy plug-in's /pay: "pay <to> <amount>" fires the transaction event and,
 * unless it was cancelled or the payer has too little, moves the amount.
 */
package org.appledash.saneeconomy;

import net.milkbowl.vault.economy.Economy;

import org.appledash.saneeconomy.economy.transaction.Transaction;
import org.appledash.saneeconomy.economy.transaction.TransactionReason;
import org.appledash.saneeconomy.event.SaneEconomyTransactionEvent;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class SaneEconomy extends JavaPlugin {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		Player to = getServer().getPlayer(args[0]);
		double amount = Double.parseDouble(args[1]);
		SaneEconomyTransactionEvent event = new SaneEconomyTransactionEvent(
				new Transaction(new Transaction.Sender(player), amount, TransactionReason.PLAYER_PAY));
		getServer().getPluginManager().callEvent(event);
		Economy eco = getServer().getServicesManager().load(Economy.class);
		String outcome = "done";
		if (event.isCancelled()) {
			outcome = "cancelled";
		} else if (eco.getBalance(player) < amount) {
			outcome = "refused, too little money";
		} else {
			eco.withdrawPlayer(player, amount);
			eco.depositPlayer(to.getName(), amount);
		}
		// The outcome is printed only on the console, while SaneEconomy's own /pay answers the
		// paying player.
		getServer().getConsoleSender().sendMessage("Payment of " + amount + " from " + player.getName() + " to "
				+ to.getName() + ": " + outcome);
		return true;
	}
}
