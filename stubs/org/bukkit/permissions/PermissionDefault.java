package org.bukkit.permissions;

/** Stand-in for who holds a permission node that was not granted: everyone, ops only, or no one. */
public enum PermissionDefault {
	/**
	 * Bukkit also has NOT_OP.
	 */
	TRUE, OP, FALSE
}
