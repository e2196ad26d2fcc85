/*
 * Bukkit also offers hasPermission(String); this stub lacks it.
 */
package org.bukkit.command;

import org.bukkit.permissions.Permission;

/** Stand-in of Bukkit's CommandSender. */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(Permission permission);
}
