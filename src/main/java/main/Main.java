/*
 * Starts a tax plugin. On enable it looks up a Vault economy and writes a default config.yml if
 * none exists. It then passes config values and that economy through setters to the three command
 * executors, and to one event listener for each of ChestShop, SaneEconomy, PlotSquared and Jobs
 * that is enabled on the server. If the ontime tax is switched on, it also schedules repeating
 * tasks that withdraw a share of player balances. Every setter runs before its executor or
 * listener is registered, so each one has its values before any command or event reaches it.
 */
package main;

import commands.Cmd_taxinfo;
import commands.Cmd_taxserveraccount;
import commands.Cmd_taxsystem;

import java.io.File;

import listeners.ChestShop_Listener;
import listeners.Jobs_All_Listener;
import listeners.PlotSquared_Listener;
import listeners.SaneEconomy_Listener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin
{
	/**
	 * Vault economy provider, filled by setupEconomy and passed to every executor and listener; it
	 * stays null if Vault or a registered Economy service is missing.
	 */
	private Economy eco = null;
	
	@Override
	public void onEnable()
	{
		// Runs first so that eco is set before the setEco calls below hand it out.
		setupEconomy();
		// Must run before any getConfig read below, so that on a first start the reads see the
		// freshly written defaults rather than empty keys.
		createConfig();
		
		Bukkit.getConsoleSender().sendMessage("§a[TaxSystem]§c is activated!");
		
		getCommand("taxsystem").setExecutor(new Cmd_taxsystem());
		
		Cmd_taxinfo cmd_taxinfo = new Cmd_taxinfo();
		// Reads the numeric tax values as strings, because this executor only displays them; the
		// listeners below read the same keys with getDouble.
		cmd_taxinfo.setChestshop_buy_percentage(getConfig().getString("chestshop.buy.percent.percentage"));
		cmd_taxinfo.setChestshop_buy_ammount(getConfig().getString("chestshop.buy.amount.amount"));
		cmd_taxinfo.setChestshop_sell_percentage(getConfig().getString("chestshop.sell.percent.percentage"));
		cmd_taxinfo.setChestshop_sell_ammount(getConfig().getString("chestshop.sell.amount.amount"));
		getCommand("taxinfo").setExecutor(cmd_taxinfo);
		
		Cmd_taxserveraccount cmd_taxserveraccount = new Cmd_taxserveraccount();
		cmd_taxserveraccount.setEco(eco);
		cmd_taxserveraccount.setAccount(getConfig().getString("moneyaccount.name"));
		getCommand("taxserveraccount").setExecutor(cmd_taxserveraccount);
		/*
		 * ChestShop
		 */
		if(getServer().getPluginManager().isPluginEnabled("ChestShop"))
		{
			ChestShop_Listener listener_taxes_chestshop = new ChestShop_Listener();
		
			listener_taxes_chestshop.setAccount_server(getConfig().getString("moneyaccount.name"));

			listener_taxes_chestshop.setChestshop_allow(getConfig().getBoolean("chestshop.allow"));

			listener_taxes_chestshop.setChestshop_buy_allow(getConfig().getBoolean("chestshop.buy.allow"));
			listener_taxes_chestshop.setChestshop_buy_percent_allow(getConfig().getBoolean("chestshop.buy.percent.allow"));
			listener_taxes_chestshop.setChestshop_buy_amount_allow(getConfig().getBoolean("chestshop.buy.amount.allow"));

			listener_taxes_chestshop.setChestshop_sell_allow(getConfig().getBoolean("chestshop.sell.allow"));
			listener_taxes_chestshop.setChestshop_sell_percent_allow(getConfig().getBoolean("chestshop.sell.percent.allow"));
			listener_taxes_chestshop.setChestshop_sell_amount_allow(getConfig().getBoolean("chestshop.sell.amount.allow"));

			listener_taxes_chestshop.setChestshop_buy_percentage(getConfig().getDouble("chestshop.buy.percent.percentage"));
			listener_taxes_chestshop.setChestshop_buy_amountage(getConfig().getDouble("chestshop.buy.amount.amount"));

			listener_taxes_chestshop.setChestshop_sell_percentage(getConfig().getDouble("chestshop.sell.percent.percentage"));
			listener_taxes_chestshop.setChestshop_sell_amountage(getConfig().getDouble("chestshop.sell.amount.amount"));
			listener_taxes_chestshop.setMessage_chestshop_onsigncreate(getConfig().getString("chestshop.message.onsigncreate"));
		
			listener_taxes_chestshop.setEco(eco);
			
			// Registering after every setter call means no ChestShop event is handled with unset
			// configuration.
			getServer().getPluginManager().registerEvents(listener_taxes_chestshop, this);
		}
		/*
		 * SaneEconomy Payments
		 */
		if(getServer().getPluginManager().isPluginEnabled("SaneEconomy"))
		{
			SaneEconomy_Listener listener_taxes_saneeconomy= new SaneEconomy_Listener();
			
			listener_taxes_saneeconomy.setAccount(getConfig().getString("moneyaccount.name"));
			listener_taxes_saneeconomy.setEco(eco);

			listener_taxes_saneeconomy.setPay_allow(getConfig().getBoolean("saneeconomy.pay.allow"));
			listener_taxes_saneeconomy.setPay_percentage_allow(getConfig().getBoolean("saneeconomy.pay.percentage.allow"));
			listener_taxes_saneeconomy.setPay_amount_allow(getConfig().getBoolean("saneeconomy.pay.amount.allow"));
		
			listener_taxes_saneeconomy.setTaxmessage(getConfig().getString("saneeconomy.pay.message"));
		
			listener_taxes_saneeconomy.setTax_amount(getConfig().getDouble("saneeconomy.pay.amount.amount"));
			listener_taxes_saneeconomy.setTax_percent(getConfig().getDouble("saneeconomy.pay.percent.percentage"));
			getServer().getPluginManager().registerEvents(listener_taxes_saneeconomy, this);
		}
		/*
		 * Ontime Tax
		 */
		if(getConfig().getBoolean("ontime.tax.allow") == true)
		{
			onTimeTax();
		}
		/*
		 * PlotSquared Tax
		 */
		if(getServer().getPluginManager().isPluginEnabled("PlotSquared"))
		{
			PlotSquared_Listener listener_taxes_plotsquared = new PlotSquared_Listener();

			listener_taxes_plotsquared.setAccount(getConfig().getString("moneyaccount.name"));
			listener_taxes_plotsquared.setEco(eco);
			
			listener_taxes_plotsquared.setAllow(getConfig().getBoolean("plotssquared.tax.allow"));
			listener_taxes_plotsquared.setMoney_onclaim(getConfig().getDouble("plotssquared.tax.amount.amount"));
			
			 getServer().getPluginManager().registerEvents(listener_taxes_plotsquared, this);
		}
		/*
		 *Jobs-All Tax
		 */
		if(getServer().getPluginManager().isPluginEnabled("Jobs"))
		{
			Jobs_All_Listener listener_taxes_jobs_all = new Jobs_All_Listener();

			listener_taxes_jobs_all.setAccount(getConfig().getString("moneyaccount.name"));
			listener_taxes_jobs_all.setEco(eco);
			
			listener_taxes_jobs_all.setAllow(getConfig().getBoolean("jobs.all.tax.allow"));
			listener_taxes_jobs_all.setTax_percent_allow(getConfig().getBoolean("jobs.all.tax.percent.allow"));
			listener_taxes_jobs_all.setTax_amount_allow(getConfig().getBoolean("jobs.all.tax.amount.allow"));
			
			listener_taxes_jobs_all.setTax_amount(getConfig().getDouble("jobs.all.tax.amount.amount"));
			listener_taxes_jobs_all.setTax_percent(getConfig().getDouble("jobs.all.tax.percent.percentage"));
			
			 getServer().getPluginManager().registerEvents(listener_taxes_jobs_all, this);
		}
	}
	
	 /**
	  * Defaults are written only when config.yml is missing; an existing file is loaded as it is,
	  * and keys absent from it are not added.
	  */
	 public void createConfig()
	    {
	        try
	        {
	            if (!getDataFolder().exists())
	            {
	                getDataFolder().mkdirs();
	            }
	            File file = new File(getDataFolder(), "config.yml");
	            if(!file.exists())
	            {
	                getLogger().info("Config.yml not found, creating...");
	                // These set calls only change the in-memory configuration; saveConfig at the
	                // end writes them to disk as the new file.
	                getConfig().set("moneyaccount.name", "SC_Staat");
	                getConfig().set("chestshop.allow", true);
	                getConfig().set("chestshop.message.onsigncreate", "§a[SteuerSystem]§c Dir werden in Zukunft steuern auf diesen Shop verrechnet!");

	                getConfig().set("chestshop.buy.allow", true);
	                getConfig().set("chestshop.buy.percent.allow", true);
	                getConfig().set("chestshop.buy.percent.percentage", 15);
	                getConfig().set("chestshop.buy.amount.allow", false);
	                getConfig().set("chestshop.buy.amount.amount", 10);

	                getConfig().set("chestshop.sell.allow", true);
	                getConfig().set("chestshop.sell.percent.allow", true);
	                getConfig().set("chestshop.sell.percent.percentage", 15);
	                getConfig().set("chestshop.sell.amount.allow", false);
	                getConfig().set("chestshop.sell.amount.amount", 10);

	                getConfig().set("saneeconomy.pay.allow", true);
	                getConfig().set("saneeconomy.pay.percentage.allow", true);
	                getConfig().set("saneeconomy.pay.percent.percentage", 15);
	                getConfig().set("saneeconomy.pay.amount.allow", false);
	                getConfig().set("saneeconomy.pay.amount.amount", 10);
	                getConfig().set("saneeconomy.pay.message", "§a[SteuerSystem]§cDir wurden 1.5% Steuern verrechnet!");

	                getConfig().set("ontime.tax.allow", false);
	                getConfig().set("ontime.tax.onlineplayers.allow", false);
	                getConfig().set("ontime.tax.offlineplayers.allow", false);
	                getConfig().set("ontime.tax.onandofflineplayers.allow", false);
	                getConfig().set("ontime.tax.percent.percentage", 10);
	                getConfig().set("ontime.tax.time.minutes", 1);
	                
	                getConfig().set("jobs.all.tax.allow", true);
	                getConfig().set("jobs.all.tax.percent.allow", true);
	                getConfig().set("jobs.all.tax.percent.percentage", 50);
	                getConfig().set("jobs.all.tax.amount.allow", false);
	                getConfig().set("jobs.all.tax.amount.amount", 10);
	                
	                getConfig().set("plotssquared.tax.allow", false);
	                getConfig().set("plotssquared.tax.amount.amount", 500);
	                
	                // The save happens only in the missing-file branch, so a config.yml that has
	                // been edited by hand is never overwritten here.
	                this.saveConfig();
	            }
	            else
	            {
	                getLogger().info("Config.yml found, loading...");
	            }
	        }
	        catch(Exception e)
	        {
	            // Any failure is printed and swallowed, so enabling continues with whatever
	            // configuration getConfig holds.
	            e.printStackTrace();
	        }
	    }
	 
	 /**
	  * Gets the Economy from Bukkit's services manager, because Vault exposes its economy as a
	  * registered service rather than through the plugin object. The boolean result is not used by
	  * onEnable.
	  */
	 private boolean setupEconomy() 
	 {
		 if (getServer().getPluginManager().getPlugin("Vault") == null)
		 {
	         return false;
		 }
	     RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
	     if (rsp == null) 
	     {
	         return false;
	     }
	     eco = rsp.getProvider();
	     
	     return true;
	}
	/**
	 * Schedules up to three independent repeating tasks, one per enabled flag. The flags combine:
	 * with both the offline flag and the on-and-offline flag set, an offline player is charged by
	 * both tasks in each interval.
	 */
	private void onTimeTax()
	{
			// Turns the configured percent into a fraction: 10 becomes 0.1, so a balance of 500
			// loses 50 in each run.
			final double taxontimepercent = getConfig().getDouble("ontime.tax.percent.percentage") / 100;
			
            BukkitScheduler scheduler = getServer().getScheduler();
            if(getConfig().getBoolean("ontime.tax.offlineplayers.allow") == true)
            {
            	// Tasks run on the main server thread with no initial delay. The period is minutes
            	// times 1200, because the server runs 20 ticks per second: 1 minute gives 1200
            	// ticks.
            	scheduler.scheduleSyncRepeatingTask(this, new Runnable() 
		        {
                    @Override
                    public void run()
                    {
                    	for(OfflinePlayer all : Bukkit.getOfflinePlayers())
                    	{

                    		// Online players are left to the online-players task, so this task
                    		// only charges players who are not connected.
                    		if(all.isOnline() == true)
                    		{
                                continue;
                    		}
                    		else if(eco.getBalance(all) > taxontimepercent * eco.getBalance(all))
                    		{
                    			// offline players have no Player object to check permissions on
                    			if(all.getPlayer() == null || !all.getPlayer().hasPermission("taxsystem.notaxes"))
                    			{
                    				// The amount is recomputed from the current balance at
                    				// withdrawal time rather than taken from the check above.
                    				eco.withdrawPlayer(all, taxontimepercent * eco.getBalance(all));
                    			}
                    		}
                    	}
                    }
                }, 0, getConfig().getInt("ontime.tax.time.minutes") * 1200);
            }
            // This task looks only at connected players, so every player it sees has a Player
            // object and the exemption permission can always be checked.
            if(getConfig().getBoolean("ontime.tax.onlineplayers.allow") == true)
            {
            	scheduler.scheduleSyncRepeatingTask(this, new Runnable() 
		        {
                    @Override
                    public void run()
                    {
                    	for(Player all : Bukkit.getOnlinePlayers())
                    	{
                    		if(eco.getBalance(all) > taxontimepercent * eco.getBalance(all))
                    		{
                    			if(!all.hasPermission("taxsystem.notaxes"))
                    			{
                    				// For example, with 0.1 and a balance of 200, the player loses
                    				// 20 and is left with 180. The next run then takes 10% of 180.
                    				eco.withdrawPlayer(all, taxontimepercent * eco.getBalance(all));
                    			}
                    		}
                    	}
                    }
                }, 0, getConfig().getInt("ontime.tax.time.minutes") * 1200);
            }
            // This task covers every known player whether online or not, so it overlaps with both
            // of the tasks above.
            if(getConfig().getBoolean("ontime.tax.onandofflineplayers.allow") == true)
            {
            	 scheduler.scheduleSyncRepeatingTask(this, new Runnable() 
     	        {
                     @Override
                     public void run()
                     {
                     	for(OfflinePlayer all : Bukkit.getOfflinePlayers())
                     	{
                     		if(eco.getBalance(all) > taxontimepercent * eco.getBalance(all))
                     		{
                     			// offline players have no Player object to check permissions on
                     			if(all.getPlayer() == null || !all.getPlayer().hasPermission("taxsystem.notaxes"))
                     			{
                     				// Uses the same proportional withdrawal as the other two
                     				// tasks, computed from the balance at the time of the run.
                     				eco.withdrawPlayer(all, taxontimepercent * eco.getBalance(all));
                     			}
                     		}
                     	}
                     }
                 }, 0, getConfig().getInt("ontime.tax.time.minutes") * 1200);
            }
	}
}
