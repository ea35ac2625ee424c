/*
 * Stand-in for Vault's Economy service: balances by account name; a player's account is its name.
 */
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
	double getBalance(String account);
	void withdrawPlayer(String account, double amount);
	void depositPlayer(String account, double amount);

	default double getBalance(OfflinePlayer player) {
		return getBalance(player.getName());
	}
	default void withdrawPlayer(OfflinePlayer player, double amount) {
		withdrawPlayer(player.getName(), amount);
	}
}
