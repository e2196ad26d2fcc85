package com.raldezo.SuperChat;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /superchat and its aliases. It dispatches on the argument count, and every path
 * returns true.
 */
public class Commands implements CommandExecutor {
	
	private FileSetup files = FileSetup.getInstance();
	
	private Main plugin;

	public Commands(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Check if a string is a number
	 * @param s
	 * @return Boolean
	 */
	private boolean isInt(String s) {
	    // Fails for anything that is not a base-10 int within int range, such as "3.5" or
	    // "99999999999".
	    try{
	    	Integer.valueOf(s);
	    	return true;
    	} catch(NumberFormatException e){
           return false;
        }
    }
	
	/**
	 * Check if a number is a valid insertion index for a list
	 * @param number The number to check
	 * @param list The list to be checked
	 * @return Boolean
	 */
	private boolean checkNumber(int number, List<String> list) {
		
		// The probe insert and the remove below both act on the caller's list, which only ends up
		// unchanged because the remove undoes the add.
		try {
			// Insertion accepts indexes 0 to size, so a two-group list accepts 0, 1 and 2.
			list.add(number, "test");
		} catch (IndexOutOfBoundsException e) {
			return false;
		}
		
		list.remove(number);
		
		return true;
	}
	
	/**
	 * Display the help menu to a CommandSender
	 * @param cs The CommandSender
	 */
	private void helpMenu(CommandSender cs) {
		cs.sendMessage(ChatColor.AQUA + "Super Chat - Help Menu");
		cs.sendMessage(ChatColor.AQUA + "/sc - Display the group(s) you're in. (Player only)");
		cs.sendMessage(ChatColor.AQUA + "/sc reload - Reload all Super Chat files.");
		cs.sendMessage(ChatColor.AQUA + "/sc add <player> <group> <priority> - Add the player to a group with the priotity given.");
		cs.sendMessage(ChatColor.AQUA + "/sc remove <player> <group> - Remove a group from a player.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Matches on the command name or on any alias label, ignoring case.
		if (cmd.getName().equalsIgnoreCase("superchat") || commandLabel.equalsIgnoreCase("sc") || commandLabel.equalsIgnoreCase("superc") || commandLabel.equalsIgnoreCase("schat") || commandLabel.equalsIgnoreCase("chat")) {
			
			// Commands with 4 arguments
			if (args.length == 4) {
				// New OfflinePlayer onject
				OfflinePlayer target = plugin.getServer().getOfflinePlayer(args[1]);

				// Groups the user is currently in
				List<String> groups = files.getPlayers().getStringList(target.getName());
				
				// Add a group to the player
				if (args[0].equalsIgnoreCase("add")) {
					// Permission is checked before the priority is parsed, so unauthorised senders
					// never see number errors.
					if (!sender.hasPermission(plugin.add)) {
						sender.sendMessage(ChatColor.AQUA + "No permissions!");
						return true;
					}
					
					// Make sure there's an Integer
					if(!isInt(args[3])) {
						sender.sendMessage(ChatColor.AQUA + "Please enter a number for your priority");
						return true;
					}
					
					
					// The priority given
					int priority = Integer.valueOf(args[3]);
					
					// Make sure it's valid
					if (checkNumber(priority - 1, groups)) {
						// Add the new group
						groups.add(priority - 1, args[2]);
						
						// Save the new List and Player
						files.getPlayers().set(target.getName(), groups);
						files.savePlayers();
						files.reloadPlayer();
						
						// Message to the user
						sender.sendMessage(ChatColor.GREEN + "Done!");
					} else {
						// Get the next int in the group
						int groupInt = groups.size() + 1;
						// This is the largest priority accepted. With 2 groups it is 3, which
						// appends at the end.
						sender.sendMessage(ChatColor.AQUA + "You can only enter a number up to " + groupInt + "!");
					}
				} else {
					// Unknown command
					helpMenu(sender);
				}
				
			// Commands with 3 arguments
			} else if (args.length == 3) {
				// Remove a group
				if (args[0].equalsIgnoreCase("remove")) {
					if (!sender.hasPermission(plugin.remove)) {
						sender.sendMessage(ChatColor.AQUA + "No permissions!");
						return true;
					}
					
					// The player
					OfflinePlayer target = plugin.getServer().getOfflinePlayer(args[1]);
					
					// Groups that the player is in
					List<String> groups = files.getPlayers().getStringList(target.getName());
					
					// Remove the group that the user wants
					groups.remove(args[2]);
					
					// Save it
					files.getPlayers().set(target.getName(), groups);
					files.savePlayers();
					files.reloadPlayer();
					
					// Done
					sender.sendMessage(ChatColor.GREEN + "Done!");
				} else {
					// Unknown command
					helpMenu(sender);
				}
			
			// Commands with 1 argument
			} else if (args.length == 1) {
				// Reload the plugin
				if (args[0].equalsIgnoreCase("reload")) {
					if (!sender.hasPermission(plugin.reload)) {
						sender.sendMessage(ChatColor.AQUA + "No permissions!");
						return true;
					}
					
					files.reloadConfig();
					files.reloadGroups();
					files.reloadPlayer();
					
					sender.sendMessage(ChatColor.GREEN + "Done!");
				} else {
					/**
					 *  Unknown command
					 *  Display help menu
					 */
					 
					helpMenu(sender);
				}
				
			// Commands with no arguments
			} else if (args.length == 0) {
				// Find out the player's groups
				if (sender instanceof Player) {
					Player p = (Player) sender;
					
					// Player's groups
					List<String> groups = files.getPlayers().getStringList(p.getName());
					
					// Format the stuff to send to the user in chat
					String message = "";
					for (String s : groups) {
						// Each group gets a leading space, so [admin, vip] becomes " admin vip".
						message = message + " " + s;
					}
					
					// An empty group list leaves the message blank, so " None" is shown instead.
					if (message.trim().equals("")) {
						message = " None";
					}
					
					p.sendMessage(ChatColor.GREEN + "Your groups:" + ChatColor.LIGHT_PURPLE + message + ChatColor.GREEN + ".");
					return true;
				} else {
					// Unknown command
					helpMenu(sender);
				}
				
			} else {
				// Unknown command
				helpMenu(sender);
			}
			
		}
		// Returning true for every input means Bukkit never prints the plugin.yml usage text.
		return true;
	}

}
