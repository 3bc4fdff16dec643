/*
 * Lets a player holding tpwarp.create save their current position as a named warp section at the
 * root of the plugin configuration, and writes the file at once. Unless the player holds
 * tpwarp.bypasseconomy, the configured creation cost is checked against their balance and
 * withdrawn before the warp is stored. Every branch returns true, so Bukkit never prints the
 * command's usage text.
 */
package belvono.tpwarp.comandos;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import belvono.tpwarp.TpWarp;

public class CreateCommand implements CommandExecutor {
	
	private TpWarp plugin;
	
	public CreateCommand(TpWarp plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
            String[] args) {
		
		FileConfiguration config = plugin.getConfig();
		
		String prefix = config.getString("Config.prefix");
		
		// Console senders fail the Player test and get the no-permission message.
		if(sender instanceof Player && sender.hasPermission("tpwarp.create")){
			
			//tpwcreate [name]
			if(args.length >= 1){
				Player p = (Player)sender;
				Location loc = p.getLocation();
				// Only the first argument is used. Warp names share the root of config.yml with
				// the Config settings section, so the name Config is reported as already used.
				String name = args[0];
				
				Economy econ = plugin.getEconomy();
				// With no economy provider the balance counts as 0, so the paid branch succeeds
				// only when creating-warp-cost is 0 or less; with a cost of 50, 0 >= 50 fails and
				// not-enough-money is sent.
				double dinero = econ != null ? econ.getBalance(p) : 0;
				double dineronecesario = config.getDouble("Config.creating-warp-cost");
				
				if(!p.hasPermission("tpwarp.bypasseconomy")){
					//Si el player tiene dinero realiza la acción.
					if(dinero >= dineronecesario){
						//Comprobamos si el warp ya existe
						if(config.contains(name)){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ChatColor.RED + "The warp " + name + " is already used. Do /tpwremove [name] to remove it!"));
							return true;
						}
						// El warp no existe, podemos crearlo pero primero quitamos el dinero.
						if(econ != null) econ.withdrawPlayer(p, dineronecesario);
						// The duplicate check runs before the withdrawal, so a taken name costs
						// nothing; %cost% is filled with the raw config text, not the withdrawn
						// double.
						String currency = config.getString("Config.currency");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.enough-money").replace("%cost%", config.getString("Config.creating-warp-cost")).replace("%currency%",currency) + name));
						//creamos el warp
						//Creo seción para el nombre del warp
						config.createSection(name);
						//Seleccionar seción
						ConfigurationSection warp = config.getConfigurationSection(name);
						//Seteo de las coordenadas
						warp.set("world", loc.getWorld().getName());
						warp.set("x", loc.getX());
						warp.set("y", loc.getY());
						warp.set("z", loc.getZ());
						warp.set("yaw", loc.getYaw());
						warp.set("pitch", loc.getPitch());
						// Every new warp gets a cost of 4, which the teleport executor reads back
						// as the price of using it.
						warp.set("cost",4);
						//Guardo config
						plugin.saveConfig();
					}else{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.not-enough-money")));
					}
				} else {
					//Comprobamos si el warp ya existe
					if(config.contains(name)){
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + ChatColor.RED + "The warp " + name + " is already used. Do /tpwremove [name] to remove it!"));
						return true;
					}
					//Creamos el warp
					//Creo seción para el nombre del warp
					config.createSection(name);
					//Seleccionar seción
					ConfigurationSection warp = config.getConfigurationSection(name);
					//Seteo de las coordenadas
					warp.set("world", loc.getWorld().getName());
					warp.set("x", loc.getX());
					warp.set("y", loc.getY());
					warp.set("z", loc.getZ());
					warp.set("yaw", loc.getYaw());
					warp.set("pitch", loc.getPitch());
					warp.set("cost", 4);
					//Guardo config          
					plugin.saveConfig();
					// Here the name is appended after colour translation, so & codes in it stay
					// literal, unlike in the paid branch, which also replies before saving.
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.created-warp-message")) + name);
				}			
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.error-message-create")));
			}
		}else{
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-perm-message")));
		}
		return true;
	}
}
