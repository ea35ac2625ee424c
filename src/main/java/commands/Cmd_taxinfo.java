package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Cmd_taxinfo implements CommandExecutor{
	private String chestshop_buy_percentage, chestshop_buy_ammount,
	chestshop_sell_percentage, chestshop_sell_ammount;
	
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		if (commandSender.hasPermission("taxsystem.see.taxinfo")) {
			
		}
		// Returning true tells Bukkit the command was handled, so no usage text is shown.
		return true;
	}
}
