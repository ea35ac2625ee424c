/*
 * Answers the tax info command by printing the four configured ChestShop tax values to senders
 * with the taxsystem.see.taxinfo permission. The values are plain strings that setters fill in
 * before the command runs.
 */
package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Cmd_taxinfo implements CommandExecutor{
	/**
	 * These are held as text and printed verbatim, so each shows as null until its setter has been
	 * called.
	 */
	private String chestshop_buy_percentage, chestshop_buy_ammount,
	chestshop_sell_percentage, chestshop_sell_ammount;
	
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		// Senders without the permission get no message, but the method still returns true, so the
		// server prints no usage text either.
		if (commandSender.hasPermission("taxsystem.see.taxinfo")) {
			commandSender.sendMessage("§a[TaxSystem]§c ChestShop buy tax: " + chestshop_buy_percentage + "% and " + chestshop_buy_ammount);
			commandSender.sendMessage("§a[TaxSystem]§c ChestShop sell tax: " + chestshop_sell_percentage + "% and " + chestshop_sell_ammount);
		}
		return true;
	}
	public void setChestshop_buy_percentage(String chestshop_buy_percentage) {
		this.chestshop_buy_percentage = chestshop_buy_percentage;
	}
	public void setChestshop_buy_ammount(String chestshop_buy_ammount) {
		this.chestshop_buy_ammount = chestshop_buy_ammount;
	}
	public void setChestshop_sell_percentage(String chestshop_sell_percentage) {
		this.chestshop_sell_percentage = chestshop_sell_percentage;
	}
	public void setChestshop_sell_ammount(String chestshop_sell_ammount) {
		this.chestshop_sell_ammount = chestshop_sell_ammount;
	}
}
