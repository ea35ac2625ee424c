/*
 * Shows whoever runs the command the configured server account name and its balance, read live
 * from the economy. setEco and setAccount must both run first.
 */
package commands;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Cmd_taxserveraccount implements CommandExecutor{
	private Economy eco = null;
	private String account;

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		// No permission check is made here.
		commandSender.sendMessage("§a[TaxSystem]§c Server account: " + account + ", balance: " + eco.getBalance(account));
		return true;
	}
	public void setEco(Economy eco) {
		this.eco = eco;
	}
	public void setAccount(String account) {
		this.account = account;
	}

}
