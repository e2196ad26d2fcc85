package com.raldezo.SuperChat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class Listeners implements Listener {
	
	private FileSetup files = FileSetup.getInstance();
	
	private Main plugin;

	public Listeners(Main plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Runs after lower-priority handlers, so their edits to the message are in place before it is
	 * cancelled and rebroadcast.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onChat(PlayerChatEvent e) {
		
		// Player and message
		Player p = e.getPlayer();
		String message = e.getMessage();
		
		// Player's groups
		List<String> groups = files.getPlayers().getStringList(p.getName());
		
		// Make sure groups exist
		for (String s : groups) {
			// A missing group is only logged, and processing continues.
			if (files.getGroups().getString(s) == null) {
				plugin.getLogger().severe("Group " + s + " not found.");
			}
		}
		
		// Prefixes and suffixes of all of the groups that the user is in
		List<String> prefixes = new ArrayList<String>();
		List<String> suffixes = new ArrayList<String>();
		
		// Add the prefixes
		for (String s : groups) {
			// Prefixes follow list order, which /sc add sets by priority, so the first group's
			// prefix comes first.
			String toAdd = files.getGroups().getString(s + ".prefix");
			if (toAdd != null) {
				prefixes.add(toAdd);
			}
		}
		
		// Add the suffixes
		for (String s : groups) {
			String toAdd = files.getGroups().getString(s + ".suffix");
			if (toAdd != null) {
				suffixes.add(toAdd);
			}
		}
		
		// Prefix
		String prefix = "";
		
		// Suffix
		String suffix = "";
		
		// Add the user's prefixes together
		for (String s : prefixes) {
			// Each part gets a trailing space, so [A, B] becomes "A B ".
			prefix = prefix + s + " ";
		}
		
		// Add the user's suffixes
		for (String s : suffixes) {
			suffix = suffix + s + " ";
		}
		
		// Config option for the suffix message
		suffix = suffix + files.getConfig().getString("suffix-message");
		
		// Name start of formatting
		String start = files.getConfig().getString("name-start");
		
		// Name end of formatting
		String end = files.getConfig().getString("name-end");
		
		// Player's name with formatting
		String playerName = start + p.getName() + end;
		
		// Player's first group (highest authority)
		if (groups.isEmpty()) {
			return;
		}
		String group = groups.get(0);
		
		// Format referenced from highest group
		String format = files.getGroups().getString(group + ".format");
		if (format == null) {
			return;
		}
		
		// Replace stuff in format
		format = format.replace("%prefix%", prefix);
		format = format.replace("%name%", playerName);
		format = format.replace("%suffix%", suffix);
		format = format.replace("%message%", message);
		// This runs after %message% is substituted, so '&' codes typed by the player are converted
		// too.
		format = format.replace('&', '§');
		// Strips the spaces left at the ends by empty or joined prefixes and suffixes.
		format = format.trim();
		
		// Cancel old message
		e.setCancelled(true);
		
		// Send the message
		plugin.getServer().broadcastMessage(format);
	}
}
