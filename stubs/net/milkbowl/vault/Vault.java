/*
 * Stand-in for Vault with an economy plug-in behind it: keeps the balances in memory, a new account
 * at 0, and registers itself as the Economy service when enabled.
 */
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, this, this);
	}
	public double getBalance(String account) {
		return balances.getOrDefault(account, 0.0);
	}
	public void withdrawPlayer(String account, double amount) {
		depositPlayer(account, -amount);
	}
	public void depositPlayer(String account, double amount) {
		balances.merge(account, amount, Double::sum);
	}
}
