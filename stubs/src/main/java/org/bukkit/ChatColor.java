package org.bukkit;

/** Stand-in of Bukkit's ChatColor: each colour turns into its '§' code in a string. */
public enum ChatColor {
	AQUA('b'), GREEN('a'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
