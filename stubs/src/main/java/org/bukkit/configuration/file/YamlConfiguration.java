package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Stand-in of Bukkit's YamlConfiguration. */
public class YamlConfiguration extends FileConfiguration {
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		if (new Yaml().load(reader) instanceof Map<?, ?> map) {
			config.root = (Map<String, Object>) map;
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(File file) {
		// Malformed YAML throws here, while Bukkit logs it and returns an empty configuration.
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}
}
