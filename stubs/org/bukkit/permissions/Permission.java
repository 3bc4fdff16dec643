package org.bukkit.permissions;

/** Stand-in for a permission node registered by a plug-in, with its default. */
public class Permission {

	private final String name;
	private PermissionDefault defaultValue = PermissionDefault.OP;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PermissionDefault getDefault() {
		return defaultValue;
	}

	public void setDefault(PermissionDefault value) {
		defaultValue = value;
	}
}
