package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server: the worlds "world" and "world_nether", players by name, the
 * Vault stand-in unless left out, and the plug-in of plugin.yml with its commands.
 */
public class Server {

	public final Vault vault;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	public Server(boolean withVault) {
		Bukkit.server = this;
		worlds.put("world", new World("world"));
		worlds.put("world_nether", new World("world_nether"));
		vault = withVault ? new Vault() : null;
		if (withVault) {
			pluginManager.addPlugin("Vault", vault);
			servicesManager.register(Economy.class, vault);
		}
	}

	/** Creates the class that plugin.yml's main names, binds its commands and enables it. */
	public JavaPlugin load() throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile();
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		pluginManager.addPlugin(description.getName(), plugin);
		description.getCommands().forEach((name, values) -> commands.put(name, new Command((String) values.get("usage"))));
		plugin.onEnable();
		return plugin;
	}

	/** Runs a line such as "/tpwarp home" as the sender. */
	public void dispatch(CommandSender sender, String line) {
		// Drops the first character, so the line must start with '/', unlike Bukkit's
		// dispatchCommand.
		String[] words = line.trim().substring(1).split(" +");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	/** The online player of that name; it joins in "world" at 0 64 0 the first time. */
	public Player getPlayer(String name) {
		// Creates any missing player, where Bukkit returns null for a name that is not online.
		return players.computeIfAbsent(name, key -> new Player(key, new Location(getWorld("world"), 0, 64, 0, 0, 0)));
	}
}
