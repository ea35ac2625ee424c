package listeners;

import com.gamingmesh.jobs.api.JobsPaymentEvent;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class Jobs_All_Listener implements Listener {
	private Economy eco = null;
	private String account;
	private double tax_percent, tax_amount;
	private boolean tax_percent_allow, tax_amount_allow;
	private double tax;
	private boolean allow;

	/**
	 * Will trigger when a payment will be received from Jobs Reborn.
	 * @param event the Jobs payment event.
	 */
	@EventHandler
	public void onPayout(JobsPaymentEvent event) {
		if (allow) {
			if (event.getPlayer().getPlayer() != null && event.getPlayer().getPlayer().hasPermission("taxsystem.notaxes")) {
				//No Tax
			} else {
				if (tax_percent_allow) {
					// Tax is cut from the payout itself, so nothing is withdrawn: a payout of 50
					// at 10 percent deposits 5 and leaves 45.
					tax = event.getAmount() * tax_percent / 100;
					event.setAmount(event.getAmount() - (event.getAmount() * tax_percent / 100));
					eco.depositPlayer(account, tax);
				}
				// The flat fee comes off after the percentage, so both can apply to one payout; a
				// payout smaller than the fee is not charged it.
				if (tax_amount_allow && event.getAmount() >= tax_amount) {
					event.setAmount(event.getAmount() - tax_amount);
					eco.depositPlayer(account, tax_amount);
				}
			}
		}
	}
	public void setEco(Economy eco) {
		this.eco = eco;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setTax_percent(double tax_percent) {
		this.tax_percent = tax_percent;
	}
	public void setTax_amount(double tax_amount) {
		this.tax_amount = tax_amount;
	}
	public void setTax_percent_allow(boolean tax_percent_allow) {
		this.tax_percent_allow = tax_percent_allow;
	}
	public void setTax_amount_allow(boolean tax_amount_allow) {
		this.tax_amount_allow = tax_amount_allow;
	}
	public void setAllow(boolean allow) {
		this.allow = allow;
	}
}
