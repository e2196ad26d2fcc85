/*
 * Keeps one shared holder for the plugin's YAML data. Setup must run before any getter: it copies
 * groups.yml from the jar when the file is absent, creates players.yml if needed and loads both
 * into memory. Callers read and edit these trees through the getters. The reload methods replace
 * the trees from disk, savePlayers writes the player tree back, and config.yml is left to the
 * plugin's own load and reload.
 */
package com.raldezo.SuperChat;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds config.yml, groups.yml and players.yml of the plugin's data folder.
 */
public class FileSetup {
	
	private static FileSetup instance = new FileSetup();
	
	private Main plugin;
	
	private File groupsFile;
	
	private FileConfiguration groups;
	
	private File playersFile;
	
	private FileConfiguration players;
	
	public static FileSetup getInstance() {
		return instance;
	}
	
	/**
	 * Write the default files when they are absent and load them
	 * @param plugin The plugin
	 */
	public void setup(Main plugin) {
		this.plugin = plugin;
		
		groupsFile = new File(plugin.getDataFolder(), "groups.yml");
		if (!groupsFile.exists()) {
			plugin.saveResource("groups.yml", false);
		}
		
		playersFile = new File(plugin.getDataFolder(), "players.yml");
		try {
			// Does nothing to an existing file, so stored players are kept.
			playersFile.createNewFile();
		} catch (IOException e) {
			plugin.getLogger().severe("Could not create players.yml: " + e.getMessage());
		}
		
		reloadGroups();
		reloadPlayer();
	}
	
	public FileConfiguration getConfig() {
		return plugin.getConfig();
	}
	
	public void reloadConfig() {
		plugin.reloadConfig();
	}
	
	public FileConfiguration getGroups() {
		return groups;
	}
	
	public void reloadGroups() {
		groups = YamlConfiguration.loadConfiguration(groupsFile);
	}
	
	public FileConfiguration getPlayers() {
		return players;
	}
	
	public void savePlayers() {
		try {
			players.save(playersFile);
		} catch (IOException e) {
			plugin.getLogger().severe("Could not save players.yml: " + e.getMessage());
		}
	}
	
	public void reloadPlayer() {
		// Any player change not yet saved is lost here.
		players = YamlConfiguration.loadConfiguration(playersFile);
	}

}
