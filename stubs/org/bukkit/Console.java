package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Objects;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server's console: loads the plug-in, then reads lines from standard input.
 * "/cmd args" runs as the console, "player /cmd args" as that player; op, perm, money, tp, where
 * and stop do an admin's part.
 */
public final class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server(!Arrays.asList(args).contains("novault"));
		JavaPlugin plugin = server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split(" +");
			try {
				if (w[0].startsWith("/")) {
					server.dispatch(server.getConsoleSender(), line);
				} else if (w.length > 1 && w[1].startsWith("/")) {
					server.dispatch(server.getPlayer(w[0]), line.trim().substring(w[0].length()));
				} else if (w.length > 1) {
					Player p = server.getPlayer(w[1]);
					switch (w[0]) {
						case "op":
							p.op = true;
							break;
						case "perm":
							p.permissions.add(w[2]);
							break;
						case "money":
							server.vault.balances.put(p.getName(), Double.parseDouble(w[2]));
							break;
						case "tp":
							World world = Objects.requireNonNull(server.getWorld(w[2]), "no world " + w[2]);
							p.teleport(new Location(world, Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5]),
									w.length > 7 ? Float.parseFloat(w[6]) : 0, w.length > 7 ? Float.parseFloat(w[7]) : 0));
							break;
						case "where":
							System.out.println(p.getLocation() + (server.vault == null ? "" : " balance " + server.vault.getBalance(p)));
							break;
						default:
							System.out.println("Unknown line: " + line);
					}
				} else if (!w[0].isEmpty()) {
					System.out.println("Unknown line: " + line);
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
		plugin.onDisable();
	}
}
