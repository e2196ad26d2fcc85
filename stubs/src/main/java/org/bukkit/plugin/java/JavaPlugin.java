package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

/** Stand-in of Bukkit's JavaPlugin: config.yml takes the jar's copy as its defaults. */
public abstract class JavaPlugin {
	private final Logger logger = Logger.getLogger(getClass().getName());
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		// An existing file is skipped silently here, whereas Bukkit logs a warning that it already
		// exists.
		if (replace || !file.exists()) {
			try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				logger.severe("Could not save " + name + ": " + e);
			}
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
		// Without a config.yml resource this throws, whereas Bukkit then simply sets no defaults.
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
	}
}
