/*
 * Taxes player-to-player payments made through SaneEconomy. On a PLAYER_PAY transaction the payer
 * is charged a percentage of the payment and/or a flat fee, each deposited into the server account
 * with a message to the payer. Before charging, the payer's balance is checked against payment
 * plus tax, and the payment is cancelled when it falls short.
 */
package listeners;

import net.milkbowl.vault.economy.Economy;

import org.appledash.saneeconomy.economy.transaction.Transaction;
import org.appledash.saneeconomy.economy.transaction.TransactionReason;
import org.appledash.saneeconomy.event.SaneEconomyTransactionEvent;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class SaneEconomy_Listener implements Listener {
	private Economy eco = null;
	private double tax_percent, tax_amount;
	private boolean pay_allow, pay_percentage_allow, pay_amount_allow;
	private String account, taxmessage;

	@EventHandler
	public void onTransaction(SaneEconomyTransactionEvent sane_Event) {
		if (Bukkit.getServer().getPluginManager().getPlugin("SaneEconomy") == null) {
			// do nothing if SaneEconomy is not installed
			return;
		}
		Transaction transaction = sane_Event.getTransaction();
		// Only direct payments are taxed, and every other transaction reason passes through
		// untouched.
		if (transaction.getReason() == TransactionReason.PLAYER_PAY) {
			OfflinePlayer payer = transaction.getSender().tryCastToPlayer();
			if (payer.getPlayer().hasPermission("taxsystem.notaxes") || pay_allow == false) {
				//No Tax
			} else {
				if (pay_percentage_allow) {
					// A balance already below the payment returns without cancelling or charging.
					// A balance exactly equal to the payment is cancelled, since it leaves nothing
					// to pay tax with.
					if (eco.getBalance(payer) < transaction.getAmount()) {
						return;
					}
					if (eco.getBalance(payer) == transaction.getAmount()) {
						sane_Event.setCancelled(true);
						return;
					}
					// The balance must cover payment plus tax: paying 100 at 5 percent needs at
					// least 105, and 115 with a flat fee of 10.
					if (eco.getBalance(payer) < transaction.getAmount() +
							(transaction.getAmount() * tax_percent / 100) + (pay_amount_allow ? tax_amount : 0)) {
						sane_Event.setCancelled(true);	
						return;
					}
					// For a payment of 100 at 5 percent, the tax is 100 * 5 / 100 = 5, withdrawn
					// from the payer by name and then deposited.
					if (eco != null) {
						eco.withdrawPlayer(payer.getName(),
								(transaction.getAmount() * tax_percent) / 100);
						payer.getPlayer().sendMessage(taxmessage);
						eco.depositPlayer(account,
								(transaction.getAmount() * tax_percent) / 100);
					}
				}
				// The balance here is read after any percentage tax has gone. With 115, a payment
				// of 100, 5 percent and a fee of 10, it is 110, which is not below 100 + 10, so
				// the fee is charged.
				if (pay_amount_allow) {
					if (eco.getBalance(payer) < transaction.getAmount()) {
						return;
					}
					if (eco.getBalance(payer) == transaction.getAmount()) {
						sane_Event.setCancelled(true);
						return;
					}
					if (eco.getBalance(payer) < transaction.getAmount() + tax_amount) {
						sane_Event.setCancelled(true);
						return;
					}
					if (eco != null) {
						eco.withdrawPlayer(payer, tax_amount);
						payer.getPlayer().sendMessage(taxmessage);
						eco.depositPlayer(account, tax_amount);
					}
				}
			}
		}
	}
	/**
	 * These setters must all run before payments arrive.
	 */
	public void setEco(Economy eco) {
		this.eco = eco;
	}
	public void setTax_percent(double tax_percent) {
		this.tax_percent = tax_percent;
	}
	public void setTax_amount(double tax_amount) {
		this.tax_amount = tax_amount;
	}
	public void setPay_allow(boolean pay_allow) {
		this.pay_allow = pay_allow;
	}
	public void setPay_percentage_allow(boolean pay_percentage_allow) {
		this.pay_percentage_allow = pay_percentage_allow;
	}
	public void setPay_amount_allow(boolean pay_amount_allow) {
		this.pay_amount_allow  = pay_amount_allow;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setTaxmessage(String taxmessage) {
		this.taxmessage = taxmessage;
	}
}
