/*
 * Stand-in for the Bukkit server: not a Minecraft server, only what the plug-ins here call, and the
 * server's part of running them: it holds the players, loads and enables plug-ins and dispatches
 * their commands. Plug-ins live in <folder>/plugins/<name>.
 */
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	public ServicesManager getServicesManager() {
		return servicesManager;
	}
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
	/** The player of that name; one not known before joins, online. */
	public Player getPlayer(String name) {
		return players.computeIfAbsent(name, Player::new);
	}
	public OfflinePlayer[] getOfflinePlayers() {
		return players.values().toArray(new OfflinePlayer[0]);
	}
	public Collection<Player> getOnlinePlayers() {
		return players.values().stream().filter(Player::isOnline).toList();
	}
	public OfflinePlayer getOfflinePlayer(UUID id) {
		return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
	}
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Loads the plug-in that the plugin.yml on the class path names, with its commands, and enables it. */
	public JavaPlugin load() throws IOException, ReflectiveOperationException {
		Map<String, Object> yml;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) yml.getOrDefault("commands", Map.of());
		enable(plugin, (String) yml.get("name"), declared.keySet().toArray(new String[0]));
		return plugin;
	}

	/** Installs a plug-in under its name, with the commands it owns, and enables it. */
	public void enable(JavaPlugin plugin, String name, String... commands) {
		for (String command : commands) {
			this.commands.put(command, new PluginCommand(command, plugin));
		}
		plugin.enable(this, name, new File(folder, "plugins/" + name));
		pluginManager.addPlugin(plugin);
	}

	/** Runs a command line, its first word the command, as the sender. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
