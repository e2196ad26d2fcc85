package org.bukkit.event;

/** Stand-in of Bukkit's EventPriority: handlers run from the first to the last. */
public enum EventPriority {
	NORMAL, HIGHEST
}
