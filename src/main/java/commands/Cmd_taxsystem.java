/*
 * Sends whoever runs it two help lines, one for each tax command, and returns true, which in
 * Bukkit means no usage text is shown after them.
 */
package commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Cmd_taxsystem implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
		commandSender.sendMessage("§a[TaxSystem]§c /taxinfo - shows the ChestShop taxes");
		commandSender.sendMessage("§a[TaxSystem]§c /taxserveraccount - shows the server account and its balance");
		return true;
	}

}
