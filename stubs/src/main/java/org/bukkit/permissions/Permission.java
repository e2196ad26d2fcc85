/*
 * Holds only a name; Bukkit's also holds defaults.
 */
package org.bukkit.permissions;

/** Stand-in of Bukkit's Permission. */
public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
