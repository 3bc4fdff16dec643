/*
 * Deletes a named warp from the plugin configuration and saves the file, for any sender holding
 * tpwarp.remove, including non-player senders.
 */
package belvono.tpwarp.comandos;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

import belvono.tpwarp.TpWarp;

public class RemoveCommand implements CommandExecutor {
	
	private TpWarp plugin;
	
	public RemoveCommand(TpWarp plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
            String[] args) {
		
		FileConfiguration config = plugin.getConfig();
		
		String prefix = config.getString("Config.prefix");
		
		if(sender.hasPermission("tpwarp.remove")){
			//tpwremove [name]
			if(args.length >= 1){
				String name = args[0];
				//Vemos si el warp existe
				if(config.contains(name + ".world")){
					//Borro el warp
					config.set(name, null);
					plugin.saveConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.removed-warp-message")) + name);
				}else{
					//El warp no existe
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-warp-found")));
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.error-message-remove")));
			}
		}else{
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + config.getString("Config.no-perm-message")));
		}
		return true;
	}
	
}
