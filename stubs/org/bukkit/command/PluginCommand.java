/*
 * Stand-in for Bukkit's PluginCommand: a command a plug-in owns, run by the executor set on it,
 * at first the plug-in itself.
 */
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, CommandExecutor owner) {
		super(name);
		this.executor = owner;
	}
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
