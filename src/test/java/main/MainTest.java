package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import console.Console;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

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
		Files.writeString(config(), Files.readString(config()).replace("SC_Staat", "Treasury"));
		Main plugin = (Main) start().getPluginManager().getPlugin("TaxSystem");
		assertEquals("Treasury", plugin.getConfig().getString("moneyaccount.name"));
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
		start();
		FileConfiguration edited = new FileConfiguration(config().toFile());
		edited.set("chestshop.sell.amount.amount", 25);
		edited.save(config().toFile());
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
}
