/*
 * Stand-in for the PlotSquared plug-in: "claim" fires the plot claim event; there are no plots.
 */
package com.plotsquared.bukkit;

import com.plotsquared.bukkit.events.PlayerClaimPlotEvent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class PlotSquared extends JavaPlugin {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		getServer().getPluginManager().callEvent(new PlayerClaimPlotEvent());
		getServer().getConsoleSender().sendMessage(sender.getName() + " claimed a plot");
		return true;
	}
}
