/*
 * Drives TaxSystem end to end: each test builds a server in a fresh temporary folder with
 * Console.start, feeds it typed "<who> <command>" lines, then checks Vault balances or the text
 * printed to standard output. Config changes reach a test only through the folder, because
 * configure starts a throwaway server so that config.yml exists, edits it, and the next start
 * reads it. Balances live in memory, so they start at zero with each server. Timed taxes are
 * checked by ticking the scheduler by hand.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gamingmesh.jobs.api.JobsPaymentEvent;

import console.Console;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TaxSystem enabled in the stand-in server as the console starts it, driven by typed lines. */
class MainTest {
	@TempDir
	File folder;
	/**
	 * Collects all console output, including player messages, which arrive as "to <name>: <text>"
	 * with colour codes removed; the assertions search for that form.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream console = System.out;

	@BeforeEach
	void captureConsole() {
		System.setOut(new PrintStream(out, true));
	}
	@AfterEach
	void restoreConsole() {
		System.setOut(console);
	}

	private Path config() {
		return folder.toPath().resolve("plugins/TaxSystem/config.yml");
	}
	/**
	 * Every call starts a new server against the same file, so edits pile up: a later configure
	 * keeps an earlier one's value.
	 */
	private void configure(String path, Object value) throws Exception {
		start();
		FileConfiguration edited = new FileConfiguration(config().toFile());
		edited.set(path, value);
		edited.save(config().toFile());
	}
	private static double balance(Server server, String account) {
		return server.getServicesManager().load(Economy.class).getBalance(account);
	}
	/**
	 * Only the files in folder carry over between calls, because each server gets a new economy
	 * with empty balances.
	 */
	private Server start(String... lines) throws Exception {
		Server server = Console.start(folder);
		for (String line : lines) {
			Console.run(server, line);
		}
		return server;
	}

	@Test
	void enablingWritesTheDefaultConfigAndAnnouncesItself() throws Exception {
		start();
		FileConfiguration written = new FileConfiguration(config().toFile());
		assertEquals("SC_Staat", written.getString("moneyaccount.name"));
		assertEquals(15, written.getDouble("chestshop.buy.percent.percentage"));
		assertEquals(false, written.getBoolean("plotssquared.tax.allow"));
		assertTrue(out.toString().contains("[TaxSystem] is activated!"));
	}

	@Test
	void anEditedConfigIsKeptAndRead() throws Exception {
		start();
		// Edits the file text directly, so the last assertion shows that a restart keeps a
		// hand-edited config instead of rewriting it.
		Files.writeString(config(), Files.readString(config()).replace("SC_Staat", "Treasury"));
		start("viewer taxserveraccount");
		assertTrue(out.toString().contains("Server account: Treasury"));
		assertTrue(Files.readString(config()).contains("Treasury"));
	}

	@Test
	void taxsystemListsTheCommandsToAPlayer() throws Exception {
		start("buyer taxsystem");
		assertTrue(out.toString().contains("to buyer: [TaxSystem] /taxinfo"));
		assertTrue(out.toString().contains("to buyer: [TaxSystem] /taxserveraccount"));
	}

	@Test
	void taxinfoShowsTheConfiguredTaxesOnlyWithThePermission() throws Exception {
		configure("chestshop.sell.amount.amount", 25);
		// Granting the permission also makes viewer known to the server; other never gets it, so
		// nothing may be sent to other at all.
		start("console perm viewer taxsystem.see.taxinfo", "viewer taxinfo", "other taxinfo");
		assertTrue(out.toString().contains("to viewer: [TaxSystem] ChestShop buy tax: 15% and 10"));
		assertTrue(out.toString().contains("to viewer: [TaxSystem] ChestShop sell tax: 15% and 25"));
		assertFalse(out.toString().contains("to other:"));
	}

	@Test
	void taxserveraccountShowsTheServerAccountBalance() throws Exception {
		start("console give SC_Staat 40", "viewer taxserveraccount");
		assertTrue(out.toString().contains("to viewer: [TaxSystem] Server account: SC_Staat, balance: 40.0"));
	}

	@Test
	void chestShopTaxesTheOwnerOnBuyAndSellAndGreetsANewShop() throws Exception {
		// owner joins, then leaves, so the buy taxes an offline shop owner. Trace: buyer pays
		// 250−200=50; owner gets 200 and loses 15% (30), ending at 170; on the sell, owner2 pays
		// 100 out of 300 plus 15 tax, ending at 185; SC_Staat collects 30+15=45; seller keeps all
		// 100.
		Server server = start("owner quit", "buyer shop", "console give buyer 250", "buyer buy owner 200",
				"console give owner2 300", "seller sell owner2 100");
		assertTrue(out.toString().contains("to buyer: [SteuerSystem] Dir werden in Zukunft steuern"));
		assertEquals(50, balance(server, "buyer"));
		assertEquals(170, balance(server, "owner"));
		assertEquals(185, balance(server, "owner2"));
		assertEquals(100, balance(server, "seller"));
		assertEquals(45, balance(server, "SC_Staat"));
	}

	@Test
	void chestShopTakesNoTaxFromExemptReceiversTheServersShopOrTooLittleBalance() throws Exception {
		// owner holds the exemption and keeps all 200; SC_Staat's 100 is not taxed; poor pays 100
		// out of nothing, ends at −100, and no tax is taken.
		Server server = start("console perm owner taxsystem.notaxes", "console give buyer 500", "buyer buy owner 200",
				"buyer buy SC_Staat 100", "seller sell poor 100");
		assertEquals(200, balance(server, "owner"));
		assertEquals(100, balance(server, "SC_Staat"));
		assertEquals(-100, balance(server, "poor"));
	}

	@Test
	void aPaymentIsTaxed() throws Exception {
		// The 15% of 100 comes from the payer on top of the payment, 200−100−15=85, while the
		// receiver gets the full 100.
		Server server = start("console give payer 200", "payer pay receiver 100");
		assertEquals(85, balance(server, "payer"));
		assertEquals(100, balance(server, "receiver"));
		assertEquals(15, balance(server, "SC_Staat"));
		assertTrue(out.toString().contains("to payer: [SteuerSystem]Dir wurden 1.5% Steuern verrechnet!"));
	}

	@Test
	void paymentsThatLeaveTooLittleForTheTaxAreCancelled() throws Exception {
		// With 15% due, whole needs 115 and short has only 110, so both are cancelled; poor, with
		// 50, is not cancelled but refused by the payment itself for lacking even the 100.
		Server server = start("console give whole 100", "whole pay receiver 100", "console give short 110",
				"short pay receiver 100", "console give poor 50", "poor pay receiver 100");
		assertTrue(out.toString().contains("from whole to receiver: cancelled"));
		assertTrue(out.toString().contains("from short to receiver: cancelled"));
		assertTrue(out.toString().contains("from poor to receiver: refused"));
		assertEquals(0, balance(server, "receiver") + balance(server, "SC_Staat"));
		// The flat fee adds to the percentage: 120 no longer covers it, and with the percentage
		// off, 105 still falls short of 100 plus the flat fee. Both balances stay at or above 100,
		// so these payments were cancelled, not refused.
		configure("saneeconomy.pay.amount.allow", true);
		assertEquals(120, balance(start("console give both 120", "both pay receiver 100"), "both"));
		configure("saneeconomy.pay.percentage.allow", false);
		assertEquals(105, balance(start("console give flat 105", "flat pay receiver 100"), "flat"));
	}

	@Test
	void aJobPayoutIsTaxedByPercentThenByTheFlatFee() throws Exception {
		// By default half of a 50 payout, 25, goes to the server account.
		assertEquals(25, balance(start("worker job 50"), "SC_Staat"));
		configure("jobs.all.tax.amount.allow", true);
		// With the flat fee on, 50 loses 25 and then 10, leaving 15 and giving SC_Staat 35.
		Server server = start("worker job 50");
		assertEquals(15, balance(server, "worker"));
		assertEquals(35, balance(server, "SC_Staat"));
		// A 10 payout loses its 5 percent share, but the flat 10 is not taken from the 5 left, so
		// each side gains 5.
		Console.run(server, "worker job 10");
		assertEquals(20, balance(server, "worker"));
		assertEquals(40, balance(server, "SC_Staat"));
	}

	@Test
	void aPlotClaimPaysTheServerAccountWhenAllowed() throws Exception {
		assertEquals(0, balance(start("owner claim"), "SC_Staat"));
		configure("plotssquared.tax.allow", true);
		// Two claims bring in 1000, so each allowed claim pays 500.
		assertEquals(1000, balance(start("owner claim", "owner claim"), "SC_Staat"));
	}

	/**
	 * Only Vault is installed before load, so a payout event fired by hand passes through
	 * untouched.
	 */
	@Test
	void aPluginNotInstalledGetsNoListener() throws Exception {
		Server server = new Server(folder);
		server.enable(new Vault(), "Vault");
		server.load();
		JobsPaymentEvent payout = new JobsPaymentEvent(server.getPlayer("worker"), 50);
		server.getPluginManager().callEvent(payout);
		assertEquals(50, payout.getAmount());
		assertEquals(0, balance(server, "SC_Staat"));
	}

	/** Player "on" online and "off" offline, 200 each, with the timed tax on for the given tasks. */
	private Server taxedOnTime(String... tasks) throws Exception {
		configure("ontime.tax.allow", true);
		for (String task : tasks) {
			configure("ontime.tax." + task + ".allow", true);
		}
		// give moves money by account name only; "on balance on" and "off quit" make the server
		// know both players, leaving on online and off offline.
		return start("console give on 200", "console give off 200", "on balance on", "off quit");
	}
	private static void tick(Server server, int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			server.getScheduler().tick();
		}
	}

	@Test
	void theOnlineTaskTaxesOnlinePlayersEvery1200Ticks() throws Exception {
		// The task runs on the first tick, taking 10% (200 to 180). It runs again only after 1200
		// more ticks, on tick 1201, taking 180 to 162.
		Server server = taxedOnTime("onlineplayers");
		tick(server, 1);
		assertEquals(180, balance(server, "on"));
		assertEquals(200, balance(server, "off"));
		tick(server, 1199);
		assertEquals(180, balance(server, "on"));
		tick(server, 1);
		assertEquals(162, balance(server, "on"));
	}

	@Test
	void theOfflineTaskTaxesOfflinePlayers() throws Exception {
		Server server = taxedOnTime("offlineplayers");
		tick(server, 1);
		assertEquals(200, balance(server, "on"));
		assertEquals(180, balance(server, "off"));
	}

	@Test
	void theOnAndOfflineTaskTaxesBoth() throws Exception {
		Server server = taxedOnTime("onandofflineplayers");
		tick(server, 1);
		assertEquals(180, balance(server, "on"));
		assertEquals(180, balance(server, "off"));
	}

	@Test
	void anOnlineHolderOfNotaxesIsNeverTaxedOnTime() throws Exception {
		// The exemption is granted before the first tick: on stays at 200 under both tasks, while
		// off is taxed once, to 180.
		Server server = taxedOnTime("onlineplayers", "onandofflineplayers");
		Console.run(server, "console perm on taxsystem.notaxes");
		tick(server, 1);
		assertEquals(200, balance(server, "on"));
		assertEquals(180, balance(server, "off"));
	}
}
