package belvono.tpwarp.comandos;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import belvono.tpwarp.TpWarp;

/**
 * Handles /tpwarp [name]: with no name it lists keys, otherwise it charges the warp's cost unless
 * bypassed and teleports.
 */
public class TpCommand implements CommandExecutor {
	
	private TpWarp plugin;
	
	public TpCommand(TpWarp plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
            String[] args) {
		
		FileConfiguration config  = plugin.getConfig();
		
		String prefix = config.getString("Config.prefix");
		
		//tpwarp [nombre]
		Player p = sender instanceof Player ? (Player)sender : null;
		// An empty name makes the section lookup below fail cleanly instead of reading args[0].
		String name = args.length >= 1 ? args[0] : "";
		
		//Seleccionar seción
		ConfigurationSection warp = config.getConfigurationSection(name);
		
		Economy econ = this.plugin.getEconomy();
		// Balance and cost are read before the permission and existence checks; cost is 0 when the
		// warp is missing.
		double dinero = p != null && econ != null ? econ.getBalance(p) : 0;
		double dineronecesariotp = warp != null ? warp.getDouble("cost") : 0;
		
		//Hago las comprobaciones pertinentes
		if(sender instanceof Player){
			// Comprobación de si el sender tiene el permiso
			if(sender.hasPermission("tpwarp.teleport") || sender.hasPermission("tpwarp.tp." + name)){
				
				//Si no ha puesto ningún argumento, le mando la lista de warps
				if(args.length < 1){
					StringBuilder sb = new StringBuilder();
					// Lists every top-level key that holds a world, that is each warp, followed by ", ".
					for(String s: this.plugin.getConfig().getKeys(false)){
						if(config.contains(s + ".world")) sb.append(s + ", ");
					}
					sender.sendMessage(ChatColor.DARK_RED + sb.toString());
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.error-message-tp")));
					return true;
				}else{				
					if(!p.hasPermission("tpwarp.bypasseconomy")){
						//Si el player tiene dinero
						if(dinero >= dineronecesariotp){
							//Comprobamos si el warp existe
							if(config.contains(name + ".world")){
								//Si el mundo del warp no existe, no lo podemos teletransportar
								if(Bukkit.getWorld(warp.getString("world")) == null){
									p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-world-found")));
									return true;
								}
								//El warp existe, procedemos a cobrarle.
								if(econ != null) econ.withdrawPlayer(p, dineronecesariotp);
								String currency = config.getString("Config.currency");
								// Uses the stored cost text for %cost%, e.g. "4" for warps made by
								// create, not the double that was charged.
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.enough-money-tp").replace("%cost%", warp.getString("cost")).replace("%currency%",currency) + name));
								//Empezamos a teletransportar al player
								//Obtengo el mundo que nos va a hacer falta
								World w = Bukkit.getWorld(warp.getString("world"));
								//Obtengo las coordenadas
								double x = warp.getDouble("x");
								double y = warp.getDouble("y");
								double z = warp.getDouble("z");
								// Yaw and pitch are stored as floats but read back through
								// getDouble and narrowed again.
								float yaw = (float)warp.getDouble("yaw");
								float pitch = (float)warp.getDouble("pitch");
								//Creo la localización y lo asigno todo
								Location loc = new Location(w, x, y, z, yaw, pitch);
								p.teleport(loc);
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.teleporting-message")) + name);
							}else{
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-warp-found")));
							}
						}else{
							//El player no tiene suficiente dinero
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.not-enough-money")));
						}
					}else{
						//Comprobamos si el warp existe
						if(config.contains(name + ".world")){
							//Comprovamos si el mundo del warp existe
							if(Bukkit.getWorld(warp.getString("world")) == null){
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-world-found")));
								return true;
							}			
							//Obtengo el mundo que nos va a hacer falta
							World w = Bukkit.getWorld(warp.getString("world"));
							//Obtengo las coordenadas
							double x = warp.getDouble("x");
							double y = warp.getDouble("y");
							double z = warp.getDouble("z");
							float yaw = (float)warp.getDouble("yaw");
							float pitch = (float)warp.getDouble("pitch");
							//Creo la localización y lo asigno todo
							Location loc = new Location(w, x, y, z, yaw, pitch);
							p.teleport(loc);	
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.teleporting-message")) + name);
						}else{
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-warp-found")));
						}
					}	
				}
			}else{
				//No tienes permisos.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-perm-message")));
			}
		}else{
			//No tienes permisos.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-perm-message")));
		}
		return true;
	}	
}
