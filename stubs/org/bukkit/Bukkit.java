/*
 * Stand-in for Bukkit's static access to the running server; it answers from the stand-in Server.
 */
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
	public static ConsoleCommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
	public static OfflinePlayer[] getOfflinePlayers() {
		return server.getOfflinePlayers();
	}
	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return server.getOfflinePlayer(id);
	}
}
