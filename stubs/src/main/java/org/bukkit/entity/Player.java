package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

/** Stand-in of Bukkit's Player. */
public interface Player extends CommandSender, OfflinePlayer {
}
