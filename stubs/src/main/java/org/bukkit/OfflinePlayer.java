package org.bukkit;

/** Stand-in of Bukkit's OfflinePlayer. */
public interface OfflinePlayer {
	String getName();
}
