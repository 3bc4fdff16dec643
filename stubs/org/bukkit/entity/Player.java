package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

/** Stand-in for an online player: name, op flag, granted nodes, location; its messages print after its name. */
public class Player implements CommandSender {

	private final String name;
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		// Always succeeds here, whereas Bukkit's teleport can report failure with false.
		return true;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		if (permissions.contains(name)) {
			return true;
		}
		Permission registered = Bukkit.getPluginManager().getPermission(name);
		PermissionDefault value = registered == null ? PermissionDefault.OP : registered.getDefault();
		return value == PermissionDefault.TRUE || value == PermissionDefault.OP && op;
	}
}
