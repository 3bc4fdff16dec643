/*
 * Handles the tpw subcommands for players. help prints the configured help lines, and reload
 * re-reads config.yml from disk when the sender holds tpwarp.reload. A missing or unknown
 * subcommand gets the error-message-main text.
 */
package belvono.tpwarp.comandos;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import belvono.tpwarp.TpWarp;

public class MainCommand implements CommandExecutor {
	
	private TpWarp plugin;
	
	public MainCommand(TpWarp plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		FileConfiguration config = this.plugin.getConfig();
		
		String prefix = config.getString("Config.prefix");
		
		if(sender instanceof Player){
			if(args.length > 0){
				//tpw help
				if(args[0].equalsIgnoreCase("help")){	
					List<String> help = config.getStringList("Config.help-message");
						for(int i = 0; i<help.size(); i++){
							// Help lines are colour-translated but, unlike the other replies, not
							// prefixed.
							sender.sendMessage(ChatColor.translateAlternateColorCodes('&', help.get(i)));
						}
						return true;
					//tpw reload
				}else if(args[0].equalsIgnoreCase("reload")){
					if(sender.hasPermission("tpwarp.reload")){
						this.plugin.reloadConfig();
						// reloadConfig replaces the plugin's configuration object, so the local
						// reference and the prefix are fetched again; otherwise the reply would
						// use the old values.
						config = this.plugin.getConfig();
						prefix = config.getString("Config.prefix");
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + config.getString("Config.reload-message")));
						return true;
					}else{
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + config.getString("Config.no-perm-message")));
					}
				}else{
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + config.getString("Config.error-message-main")));
				}
			}else{
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',prefix + config.getString("Config.error-message-main")));
			}
		}else{
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------");
			// A non-player sender, such as a command block, is answered on the server console
			// instead of through itself.
			Bukkit.getConsoleSender().sendMessage(this.plugin.nombre + ChatColor.GREEN + " You can't execute commands from the console");
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "---------------------------------------------------");
		}
		return true;
	}
}
