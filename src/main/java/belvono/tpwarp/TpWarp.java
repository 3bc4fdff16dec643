/*
 * Sets up the plugin when the server enables it: prints a status banner, looks up a Vault economy
 * provider, registers permissions, writes a default config.yml if none exists and binds four
 * command executors. Each executor receives this instance. It reads the shared configuration and
 * the economy provider through it each time a command runs.
 */
package belvono.tpwarp;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import belvono.tplobby.TpLobby;
import belvono.tpwarp.comandos.CreateCommand;
import belvono.tpwarp.comandos.MainCommand;
import belvono.tpwarp.comandos.RemoveCommand;
import belvono.tpwarp.comandos.TpCommand;

public class TpWarp extends JavaPlugin {
	
	/**
	 * Path of config.yml inside the plugin's data folder; set by registerConfig, so it stays null
	 * until onEnable has run.
	 */
	public String rutaConfig;
	
	//TpLobby
	public TpLobby tplobby;
	
	//Vault
	private Economy econ = null;
	
	//Obtener nombre y versión de la yml
	PluginDescriptionFile pdffile = this.getDescription();
	/**
	 * Both values are computed once, when the plugin object is constructed, from the plugin
	 * description; nombre is the coloured bracketed tag that starts most console lines.
	 */
	public String version = pdffile.getVersion();
	public String nombre = ChatColor.WHITE + "[" + ChatColor.GREEN + pdffile.getName() + ChatColor.WHITE + "]";
	
	//onEnable
	@Override
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "<------------------------------------------------>");
		Bukkit.getConsoleSender().sendMessage(nombre + " Successfully enabled");
		Bukkit.getConsoleSender().sendMessage(nombre + " Version: " + ChatColor.GREEN + version);
		Bukkit.getConsoleSender().sendMessage(nombre + " Thank you for downloading the plugin");
		
		// Look for Vault.
		if (setupEconomy()){
			Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.BLUE + " Economy plugin is installed");
		} else {
			Bukkit.getConsoleSender().sendMessage(nombre + ChatColor.BLUE + " Economy plugin is not installed, please install it to run TpWarp.");
		}
		
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "<------------------------------------------------>");
		
		// Permissions, config and commands are registered even when no economy was found, so
		// commands still bind and players who bypass the economy can use them.
		registerPermission();
		registerConfig();
		registerCommands();
	}
	//onDisable
	@Override
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(nombre + " Successfully disabled");
	}
	
	
	/**
	 * Returns false and leaves econ null when the Vault plugin is absent or no service has
	 * registered an Economy provider; otherwise it keeps that provider.
	 */
	private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * Can be null when setupEconomy failed; the command executors then read no balance and charge nothing.
     */
    public Economy getEconomy() {
        return econ;
    }
	
	/**
	 * All five permissions default to OP except tpwarp.teleport, which every player has by
	 * default. Bukkit's addPermission throws IllegalArgumentException for a name that is already
	 * registered.
	 */
	public void registerPermission(){
		PluginManager pm = Bukkit.getPluginManager();
		//Permisos warp
		//tpwarp.create
		Permission createP = new Permission("tpwarp.create");
		createP.setDefault(PermissionDefault.OP);
		pm.addPermission(createP);
		
		//tpwarp.remove
		Permission removeP = new Permission("tpwarp.remove");
		removeP.setDefault(PermissionDefault.OP);
		pm.addPermission(removeP);
		
		//tpwarp.teleport
		Permission tpP = new Permission("tpwarp.teleport");
		tpP.setDefault(PermissionDefault.TRUE);
		pm.addPermission(tpP);
		
		//tpwarp.reload
		Permission reloadP = new Permission("tpwarp.reload");
		reloadP.setDefault(PermissionDefault.OP);
		pm.addPermission(reloadP);
		
		//tpwarp.bypasseconomy
		Permission econP = new Permission("tpwarp.bypasseconomy");
		econP.setDefault(PermissionDefault.OP);
		pm.addPermission(econP);
	}
	
	/**
	 * Each name must be declared in plugin.yml; otherwise getCommand returns null and setExecutor
	 * throws a NullPointerException.
	 */
	public void registerCommands(){
		//tpwcreate [name] command.
		getCommand("tpwcreate").setExecutor(new CreateCommand(this));
		
		//tpwremove [name] command
		getCommand("tpwremove").setExecutor(new RemoveCommand(this));
		
		//tpwarp [name]
		getCommand("tpwarp").setExecutor(new TpCommand(this));
		
		//tpw
		getCommand("tpw").setExecutor(new MainCommand(this));
	}
	
	public void registerConfig(){
		File config = new File(this.getDataFolder(), "config.yml");
		rutaConfig = config.getPath();
		// Only on first run: copyDefaults merges the config.yml bundled in the plugin jar into the
		// loaded configuration, and saveConfig writes it out, so Config.* lookups find values. An
		// existing file is left untouched.
		if (!config.exists())
		  {
		    getConfig().options().copyDefaults(true);
		    this.saveConfig();
		  }
	}
}
