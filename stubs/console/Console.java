/*
 * The start: a console that does the server's part. It makes a stand-in server in a folder (the
 * first argument, target/server by default), installs the stand-in plug-ins, loads and enables
 * TaxSystem from its plugin.yml, then reads lines "<who> <command> [args]" until "stop", ticking the
 * scheduler 20 times a second between them. Who is "console" or a player's name.
 */
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import com.Acrobot.ChestShop.ChestShop;
import com.gamingmesh.jobs.Jobs;
import com.plotsquared.bukkit.PlotSquared;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.appledash.saneeconomy.SaneEconomy;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = start(new File(args.length > 0 ? args[0] : "target/server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		long started = System.currentTimeMillis(), ticks = 0;
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			for (; ticks < (System.currentTimeMillis() - started) / 50; ticks++) {
				server.getScheduler().tick();
			}
			try {
				if (!line.isBlank()) {
					run(server, line);
				}
			} catch (RuntimeException e) {
				System.out.println("Could not run \"" + line + "\": " + e.getClass().getSimpleName());
			}
		}
	}

	/** A server in the folder with the stand-in plug-ins installed and TaxSystem enabled. */
	public static Server start(File folder) throws Exception {
		Server server = new Server(folder);
		server.enable(new Vault(), "Vault");
		server.enable(new ChestShop(), "ChestShop", "shop", "buy", "sell");
		server.enable(new SaneEconomy(), "SaneEconomy", "pay");
		server.enable(new Jobs(), "Jobs", "job");
		server.enable(new PlotSquared(), "PlotSquared", "claim");
		server.load();
		return server;
	}

	/** Runs one typed line; a player named as who joins, or comes back online. */
	public static void run(Server server, String line) {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = server.getConsoleSender();
		if (!words[0].equals("console")) {
			Player player = server.getPlayer(words[0]);
			player.setOnline(true);
			sender = player;
		}
		Economy eco = server.getServicesManager().load(Economy.class);
		switch (words.length > 1 ? words[1] : "") {
			case "perm" -> server.getPlayer(words[2]).addPermission(words[3]);
			case "give" -> eco.depositPlayer(words[2], Double.parseDouble(words[3]));
			case "balance" -> sender.sendMessage(words[2] + ": " + eco.getBalance(words[2]));
			case "quit" -> ((Player) sender).setOnline(false);
			default -> server.dispatchCommand(sender, line.trim().substring(words[0].length()));
		}
	}
}
