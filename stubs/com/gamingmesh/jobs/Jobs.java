/*
 * Stand-in for the Jobs plug-in: "job <amount>" fires the payment event and pays the player the
 * amount that the listeners left.
 */
package com.gamingmesh.jobs;

import com.gamingmesh.jobs.api.JobsPaymentEvent;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Jobs extends JavaPlugin {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		JobsPaymentEvent event = new JobsPaymentEvent(player, Double.parseDouble(args[0]));
		getServer().getPluginManager().callEvent(event);
		getServer().getServicesManager().load(Economy.class).depositPlayer(player.getName(), event.getAmount());
		getServer().getConsoleSender().sendMessage(player.getName() + " was paid " + event.getAmount() + " for a job");
		return true;
	}
}
