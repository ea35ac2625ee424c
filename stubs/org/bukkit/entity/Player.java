/*
 * Stand-in for Bukkit's Player: a name, a UUID, online or not, and the permissions granted to it.
 * Its messages are printed on the console with its name.
 */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements OfflinePlayer, CommandSender {
	private final String name;
	private final UUID id;
	private final Set<String> permissions = new HashSet<>();
	private boolean online = true;

	public Player(String name) {
		this.name = name;
		this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}
	public String getName() {
		return name;
	}
	public UUID getUniqueId() {
		return id;
	}
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public Player getPlayer() {
		return online ? this : null;
	}
	public void addPermission(String permission) {
		permissions.add(permission);
	}
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
	public void sendMessage(String message) {
		Bukkit.getConsoleSender().sendMessage("to " + name + ": " + message);
	}
}
