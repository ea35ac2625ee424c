/*
 * When enabled, pays a configured sum into the server account each time a player claims a plot.
 * The claiming player is not charged here.
 */
package listeners;

import com.plotsquared.bukkit.events.PlayerClaimPlotEvent;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlotSquared_Listener implements Listener {
	private Economy eco = null;
	private double money_onclaim;
	private String account;
	private boolean allow;

	/**
	 * Will trigger when an user claims a Plot.
	 * @param event the plot claim event.
	 */
	@EventHandler
	public void onPlot_Claim(PlayerClaimPlotEvent event) {
		// Until setEco has run, claims deposit nothing.
		if (eco != null) {
			if (allow) {
				eco.depositPlayer(account, money_onclaim);
			}
		}
	}
	public void setEco(Economy eco) {
		this.eco = eco;
	}
	public void setMoney_onclaim(double money_onclaim) {
		this.money_onclaim = money_onclaim;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAllow(boolean allow) {
		this.allow = allow;
	}
}
