package org.bukkit;

/** Stand-in for Bukkit's chat colours: the ones the plug-in uses and the '&' code translation. */
public enum ChatColor {
	DARK_RED('4'), BLUE('9'), GREEN('a'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// The code letter keeps its case, unlike Bukkit, which lowercases it.
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
