/*
 * Stand-in for Bukkit's console sender: it holds every permission and prints what it is sent,
 * colour codes taken out as a server console does.
 */
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {
	public String getName() {
		return "CONSOLE";
	}
	public boolean hasPermission(String permission) {
		return true;
	}
	public void sendMessage(String message) {
		System.out.println(String.valueOf(message).replaceAll("§.", ""));
	}
}
