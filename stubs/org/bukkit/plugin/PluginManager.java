package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.permissions.Permission;

/** Stand-in for the server's plug-in manager: the loaded plug-ins by name and the registered permissions. */
public class PluginManager {

	private final Map<String, Object> plugins = new HashMap<>();
	private final Map<String, Permission> permissions = new HashMap<>();

	public Object getPlugin(String name) {
		return plugins.get(name);
	}

	public void addPlugin(String name, Object plugin) {
		plugins.put(name, plugin);
	}

	public void addPermission(Permission permission) {
		permissions.put(permission.getName(), permission);
	}

	public Permission getPermission(String name) {
		return permissions.get(name);
	}
}
