/*
 * Takes a server cut from ChestShop trades through three event handlers that share state. A
 * pre-transaction event stores the shop owner and the trade type in fields. The later currency-add
 * event reads those fields to decide whether a buy or sell tax applies. It then withdraws a
 * percentage and/or a flat fee and deposits it into the server account. Rates, switches, account
 * name and economy come in through setters before any event fires.
 */
package listeners;

import com.Acrobot.ChestShop.Events.Economy.CurrencyAddEvent;
import com.Acrobot.ChestShop.Events.PreTransactionEvent;
import com.Acrobot.ChestShop.Events.ShopCreatedEvent;

import java.math.BigDecimal;
import java.math.MathContext;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ChestShop_Listener implements Listener {
	private Economy eco = null;
	/**
	 * These are a master switch, a switch for each direction, and within each direction separate
	 * switches for the percentage part and the flat part. Both parts can apply to one trade.
	 */
	private boolean chestshop_allow, chestshop_buy_allow, chestshop_buy_percent_allow,
	chestshop_buy_amount_allow, chestshop_sell_allow, chestshop_sell_percent_allow,
	chestshop_sell_amount_allow;
	/**
	 * Percentages are whole-number percents that are divided by 100 when used. The amountage
	 * values are flat fees in currency.
	 */
	private double chestshop_buy_percentage, chestshop_buy_amountage,
	chestshop_sell_percentage, chestshop_sell_amountage;
	private String account_server, message_chestshop_onsigncreate,
	chestshop_ownername, chestshop_transaction_type;

	//Set chestshop_ownername and chestshop_transaction_type
	@EventHandler
	public void chestshop_owner(PreTransactionEvent e) {
		// The owner and type are stored rather than passed on, so onchestshop sees whichever
		// transaction fired last. The tax logic depends on this event arriving before the matching
		// currency-add event.
		chestshop_ownername = e.getOwnerAccount().getName();
		chestshop_transaction_type = e.getTransactionType().toString();
	}
	
	/**
	 * Message On Signcreate.
	 * @param e the shop creation event.
	 */
	@EventHandler
	public void onchestshop_signcreate(ShopCreatedEvent e) {
		// Sends the configured message to the player who created the shop.
		e.getPlayer().sendMessage(message_chestshop_onsigncreate);
	}
	
	@EventHandler
	public void onchestshop(CurrencyAddEvent e) {
		// The target is the player receiving currency. Buy tax is charged to them, and sell tax is
		// charged to the stored shop owner.
		OfflinePlayer target = Bukkit.getOfflinePlayer(e.getTarget());
		// A 5 percent rate becomes 0.05 rounded to DECIMAL64, so a 200 credit yields a tax of 10.
		BigDecimal taxbuy = new BigDecimal(chestshop_buy_percentage / 100,
				MathContext.DECIMAL64);
		BigDecimal taxsell = new BigDecimal(chestshop_sell_percentage / 100,
				MathContext.DECIMAL64);
		// && binds before ||, so the trade is skipped when the target is online with
		// taxsystem.notaxes, when ChestShop tax is off, or when the server account owns the shop.
		if (target.getPlayer() != null && target.getPlayer().hasPermission("taxsystem.notaxes") || !chestshop_allow || account_server.equals(chestshop_ownername)) {
			//No Tax
		} else {
			if (chestshop_buy_allow && "BUY".equals(chestshop_transaction_type)) {
				if (chestshop_buy_percent_allow) {
					// If the target cannot cover the percentage tax, the method returns and
					// charges nothing, not even the flat fee.
					if (eco.getBalance(target) < e.getAmount().multiply(taxbuy).doubleValue()) {
						return;
					}
					eco.withdrawPlayer(target, e.getAmount().multiply(taxbuy).doubleValue());
					eco.depositPlayer(account_server, e.getAmount().multiply(taxbuy).doubleValue());
				}
				if (chestshop_buy_amount_allow) {
					// The flat fee is charged only when the balance is strictly greater than it,
					// so a balance exactly equal to the fee is left alone.
					if (eco.getBalance(target) > chestshop_buy_amountage) {
						eco.withdrawPlayer(target, chestshop_buy_amountage);
						eco.depositPlayer(account_server, chestshop_buy_amountage);
					}
				}
			}
			// This check is separate from the buy branch, and only one branch matches because the
			// stored type is a single string.
			if (chestshop_sell_allow && "SELL".equals(chestshop_transaction_type)) {
				if (chestshop_sell_percent_allow) {
					// Sell tax comes out of the owner's account, looked up by name. An owner who
					// cannot cover the percentage tax is charged nothing further.
					if (eco.getBalance(chestshop_ownername) < e.getAmount().multiply(taxsell).doubleValue()) {
						return;
					}
					eco.withdrawPlayer(chestshop_ownername, e.getAmount().multiply(taxsell).doubleValue());
					eco.depositPlayer(account_server, e.getAmount().multiply(taxsell).doubleValue());
				}
				if (chestshop_sell_amount_allow) {
					if (eco.getBalance(chestshop_ownername) > chestshop_sell_amountage) {
						eco.withdrawPlayer(chestshop_ownername, chestshop_sell_amountage);
						eco.depositPlayer(account_server, chestshop_sell_amountage);
					}
				}
			}
		}		
	}
	/**
	 * The setters below copy configuration values without checking their range or sign.
	 */
	public void setChestshop_allow(boolean chestshop_allow) {
		this.chestshop_allow = chestshop_allow;
	}
	public void setChestshop_buy_allow(boolean chestshop_buy_allow) {
		this.chestshop_buy_allow = chestshop_buy_allow;
	}
	public void setChestshop_buy_percent_allow(boolean chestshop_buy_percent_allow) {
		this.chestshop_buy_percent_allow = chestshop_buy_percent_allow;
	}
	public void setChestshop_buy_amount_allow(boolean chestshop_buy_amount_allow) {
		this.chestshop_buy_amount_allow = chestshop_buy_amount_allow;
	}
	public void setChestshop_sell_allow(boolean chestshop_sell_allow) {
		this.chestshop_sell_allow = chestshop_sell_allow;
	}
	public void setChestshop_sell_percent_allow(boolean chestshop_sell_percent_allow) {
		this.chestshop_sell_percent_allow = chestshop_sell_percent_allow;
	}
	public void setChestshop_sell_amount_allow(boolean chestshop_sell_amount_allow) {
		this.chestshop_sell_amount_allow = chestshop_sell_amount_allow;
	}
	public void setAccount_server(String account_server) {
		this.account_server = account_server;
	}
	public void setMessage_chestshop_onsigncreate(String message_chestshop_onsigncreate) {
		this.message_chestshop_onsigncreate = message_chestshop_onsigncreate;
	}
	public void setChestshop_ownername(String chestshop_ownername) {
		this.chestshop_ownername = chestshop_ownername;
	}
	public void setChestshop_transaction_type(String chestshop_transaction_type) {
		this.chestshop_transaction_type = chestshop_transaction_type;
	}
	public void setChestshop_buy_percentage(double chestshop_buy_percentage) {
		this.chestshop_buy_percentage = chestshop_buy_percentage;
	}
	public void setChestshop_buy_amountage(double chestshop_buy_amountage) {
		this.chestshop_buy_amountage = chestshop_buy_amountage;
	}
	public void setChestshop_sell_percentage(double chestshop_sell_percentage) {
		this.chestshop_sell_percentage = chestshop_sell_percentage;
	}
	public void setChestshop_sell_amountage(double chestshop_sell_amountage) {
		this.chestshop_sell_amountage = chestshop_sell_amountage;
	}
	public void setEco(Economy eco) {
		this.eco = eco;
	}
}
