/*
 * Plugin entry point: on enable it binds the superchat command to Commands and chat events to
 * Listeners, prepares the shared FileSetup singleton and default config, then registers the three
 * package-private permissions that Commands checks before add, remove and reload.
 */
package com.raldezo.SuperChat;

import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Reload permission
	 */
	Permission reload = new Permission("superChat.reload");
	
	/**
	 * Add permission
	 */
	Permission add = new Permission("superChat.add");
	
	/**
	 * Remove permission
	 */
	Permission remove = new Permission("superChat.remove");
	
	/**
	 * File setup
	 */
	private FileSetup files = FileSetup.getInstance();
	
	@Override
	public void onEnable() {
		// Plugin manager
		PluginManager pm = getServer().getPluginManager();
		
		// Event and command registration
		this.getCommand("superchat").setExecutor(new Commands(this));
		pm.registerEvents(new Listeners(this), this);
		
		// File registration
		files.setup(this);
		// saveDefaultConfig writes the bundled config.yml only when none exists yet, so a server's
		// edited config survives restarts.
		saveDefaultConfig();
		
		// Permission registration
		pm.addPermission(reload);
		pm.addPermission(add);
		pm.addPermission(remove);
	}
	
	@Override
	public void onDisable() {
		
	}

}
