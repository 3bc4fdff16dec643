/*
 * Runs TpWarp on the stub server in a plain JVM and checks each command by its printed output and
 * by the config.yml it saves. Before every test, config.yml is deleted, System.out is redirected
 * into salida and the plug-in is loaded with Vault, so each test starts from the default file. run
 * sends one command line and returns only what that command printed. msg builds each expected
 * message from the loaded config, and disco parses the saved file so tests can check what was
 * written.
 */
package belvono.tpwarp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** Carga TpWarp en el servidor de stubs/ como lo hace la consola y prueba cada comando. */
public class TpWarpTest {

	/**
	 * This is the file the stub JavaPlugin reads and writes under plugins/<name>, so disco and
	 * editar only reach it while plugin.yml names the plug-in TpWarp.
	 */
	private final File config = new File("plugins/TpWarp/config.yml");
	/**
	 * Collects everything printed: console messages as they are, player messages after "name: ".
	 * run and cargar reset it, so each returns only its own output.
	 */
	private final ByteArrayOutputStream salida = new ByteArrayOutputStream();
	/**
	 * The real standard output, kept so restaurar can put it back after each test.
	 */
	private final PrintStream consola = System.out;
	private Server server;
	private TpWarp plugin;
	private Player steve, alex;

	@Before
	public void arrancar() throws Exception {
		// Without this delete, a file left by an earlier test would be read instead of a fresh
		// default file being written.
		config.delete();
		// The redirect comes before loading so the enable messages land in salida; autoflush makes
		// each println reach the buffer at once.
		System.setOut(new PrintStream(salida, true, "UTF-8"));
		cargar(true);
	}

	@After
	public void restaurar() {
		System.setOut(consola);
	}

	/**
	 * Each call builds a new Server, which replaces Bukkit's static server, and enables a new
	 * plug-in from whatever config.yml is on disk. It returns what the load printed; when vault is
	 * false, server.vault is null.
	 */
	private String cargar(boolean vault) throws Exception {
		salida.reset();
		server = new Server(vault);
		plugin = (TpWarp) server.load();
		steve = server.getPlayer("steve");
		alex = server.getPlayer("alex");
		// alex is op and stands in world_nether at 10 70 -5, yaw 90, pitch 45, so warps he creates
		// get that position. steve stays where he joined, at world 0 64 0.
		alex.op = true;
		alex.teleport(new Location(server.getWorld("world_nether"), 10, 70, -5, 90, 45));
		return salida.toString("UTF-8");
	}

	/**
	 * The line must start with "/", because dispatch drops its first character.
	 */
	private String run(CommandSender sender, String line) throws Exception {
		salida.reset();
		server.dispatch(sender, line);
		return salida.toString("UTF-8");
	}

	/**
	 * Prefix plus message with & codes turned into § codes, read from the loaded config so that
	 * edits are followed after a reload. A missing key gives the text "null".
	 */
	private String msg(String key) {
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Config.prefix") + plugin.getConfig().getString("Config." + key));
	}

	/**
	 * Reads the file on disk rather than the in-memory config, so assertions check what was saved.
	 */
	private Map<String, Object> disco() throws Exception {
		return new Yaml().load(new FileInputStream(config));
	}

	/**
	 * Replaces every occurrence in the saved text; the plug-in only sees the change after a reload
	 * or a new cargar.
	 */
	private void editar(String antes, String despues) throws Exception {
		String texto = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		Files.write(config.toPath(), texto.replace(antes, despues).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesDefaultsOnceAndKeepsAnEditedConfig() throws Exception {
		// Compared as parsed YAML, so formatting differences between the two files don't matter.
		assertEquals(new Yaml().load(getClass().getResourceAsStream("/config.yml")), disco());
		// The second load must keep the edited value rather than overwrite it with the default
		// coins.
		editar("coins", "gems");
		cargar(true);
		assertEquals("gems", plugin.getConfig().getString("Config.currency"));
		assertTrue(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8).contains("gems"));
	}

	@Test
	public void withoutVaultOpsStillCreateAndTeleport() throws Exception {
		// Without Vault, steve is refused as if he had no money, while alex, as op, creates a warp
		// and teleports.
		assertTrue(cargar(false).contains("Economy plugin is not installed"));
		assertTrue(run(steve, "/tpw help").contains("/tpwcreate"));
		assertTrue(run(alex, "/tpwcreate home").contains(msg("created-warp-message") + "home"));
		assertTrue(run(steve, "/tpwarp home").contains(msg("not-enough-money")));
		assertTrue(run(alex, "/tpwarp home").contains(msg("teleporting-message") + "home"));
	}

	@Test
	public void createChargesAndSavesTheLocation() throws Exception {
		steve.permissions.add("tpwarp.create");
		server.vault.balances.put("steve", 150.0);
		steve.teleport(alex.getLocation());
		// Worked numbers: steve has 150 and creation costs 100 coins, leaving 50.
		assertTrue(run(steve, "/tpwcreate home").contains("You paid 100 coins to create the warp \u00a7ehome"));
		assertEquals(50, server.vault.getBalance(steve), 0);
		// SnakeYAML loads into ordered maps, so this check also fixes the key order world, x, y,
		// z, yaw, pitch, cost.
		assertEquals("{world=world_nether, x=10.0, y=70.0, z=-5.0, yaw=90.0, pitch=45.0, cost=4}", disco().get("home").toString());
	}

	@Test
	public void createRefusals() throws Exception {
		steve.permissions.add("tpwarp.create");
		// 99 is one short of the 100 creation cost, so nothing is charged and nothing is saved.
		server.vault.balances.put("steve", 99.0);
		assertTrue(run(steve, "/tpwcreate home").contains(msg("not-enough-money")));
		assertFalse(disco().containsKey("home"));
		assertEquals(99, server.vault.getBalance(steve), 0);
		assertTrue(run(steve, "/tpwcreate").contains(msg("error-message-create")));
		assertTrue(run(server.getPlayer("bob"), "/tpwcreate home").contains(msg("no-perm-message")));
		// The console is refused here even though its stub hasPermission always returns true.
		assertTrue(run(server.getConsoleSender(), "/tpwcreate home").contains(msg("no-perm-message")));
		run(alex, "/tpwcreate home");
		server.vault.balances.put("steve", 150.0);
		// The duplicate name is refused without a charge: steve still has 150 afterwards.
		assertTrue(run(steve, "/tpwcreate home").contains("The warp home is already used"));
		assertEquals(150, server.vault.getBalance(steve), 0);
	}

	@Test
	public void createIsFreeForOps() throws Exception {
		assertTrue(run(alex, "/tpwcreate home").contains(msg("created-warp-message") + "home"));
		// Ops pay nothing, so alex's balance stays at the default 0.
		assertEquals(0, server.vault.getBalance(alex), 0);
		assertTrue(disco().containsKey("home"));
	}

	@Test
	public void removeFromTheConsole() throws Exception {
		run(alex, "/tpwcreate home");
		assertTrue(run(server.getConsoleSender(), "/tpwremove home").contains(msg("removed-warp-message") + "home"));
		assertFalse(disco().containsKey("home"));
		// Removing the same name a second time reports that no warp was found.
		assertTrue(run(server.getConsoleSender(), "/tpwremove home").contains(msg("no-warp-found")));
		assertTrue(run(alex, "/tpwremove").contains(msg("error-message-remove")));
		assertTrue(run(steve, "/tpwremove home").contains(msg("no-perm-message")));
	}

	@Test
	public void teleportChargesTheWarpCost() throws Exception {
		run(alex, "/tpwcreate home");
		server.vault.balances.put("steve", 10.0);
		assertTrue(run(steve, "/tpwarp home").contains(msg("teleporting-message") + "home"));
		assertEquals(alex.getLocation().toString(), steve.getLocation().toString());
		// Worked numbers: the warp's cost is 4, so 10 becomes 6, and steve lands on alex's exact
		// position, including yaw and pitch.
		assertEquals(6, server.vault.getBalance(steve), 0);
	}

	@Test
	public void teleportRefusalsAndList() throws Exception {
		run(alex, "/tpwcreate home");
		// 3 is below the cost of 4, so steve is refused and stays where he joined.
		server.vault.balances.put("steve", 3.0);
		assertTrue(run(steve, "/tpwarp home").contains(msg("not-enough-money")));
		assertEquals("world 0.0 64.0 0.0 0.0 0.0", steve.getLocation().toString());
		assertTrue(run(steve, "/tpwarp nada").contains(msg("no-warp-found")));
		// Config and Config.prefix are paths in the same file that holds the warps, yet neither
		// may be taken as a warp.
		assertTrue(run(steve, "/tpwarp Config").contains(msg("no-warp-found")));
		assertTrue(run(steve, "/tpwarp Config.prefix").contains(msg("no-warp-found")));
		// With no argument the warps are listed, each in dark red and followed by ", ".
		assertTrue(run(steve, "/tpwarp").contains(ChatColor.DARK_RED + "home, "));
		assertTrue(run(server.getConsoleSender(), "/tpwarp home").contains(msg("no-perm-message")));
		// world_the_end is not one of the stub server's two worlds, so after the reload the saved
		// warp points to a world that doesn't exist.
		editar("world_nether", "world_the_end");
		run(alex, "/tpw reload");
		server.vault.balances.put("steve", 10.0);
		assertTrue(run(steve, "/tpwarp home").contains(msg("no-world-found")));
	}

	@Test
	public void helpAndReload() throws Exception {
		String ayuda = run(steve, "/tpw help");
		for (String linea : plugin.getConfig().getStringList("Config.help-message")) {
			assertTrue(ayuda.contains(ChatColor.translateAlternateColorCodes('&', linea)));
		}
		assertTrue(run(steve, "/tpw reload").contains(msg("no-perm-message")));
		assertTrue(run(steve, "/tpw otro").contains(msg("error-message-main")));
		// The reload reply is itself read from the edited file, which shows the new text was
		// loaded.
		editar("Config reloaded.", "Listo.");
		assertTrue(run(alex, "/tpw reload").contains("Listo."));
	}

	@Test
	public void disable() throws Exception {
		// Output is cleared first, so only what onDisable prints is checked.
		salida.reset();
		plugin.onDisable();
		assertTrue(salida.toString("UTF-8").contains("Successfully disabled"));
	}
}
