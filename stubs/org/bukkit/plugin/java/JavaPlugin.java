package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for the base class of a plug-in: its description, data folder, config.yml and commands. */
public abstract class JavaPlugin {

	// Read here, before the subclass's field initialisers run.
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private FileConfiguration config;

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Command getCommand(String name) {
		return getServer().getCommand(name);
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(getDataFolder(), "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));
	}

	public void saveConfig() {
		// A failed write propagates here, whereas Bukkit's saveConfig logs it and returns.
		getConfig().save(new File(getDataFolder(), "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
