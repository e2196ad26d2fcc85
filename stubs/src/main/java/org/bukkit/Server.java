package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in of the Bukkit server: loads the plugin of the plugin.yml on its classpath, then runs typed lines. */
public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(Permission permission) {
			return true;
		}
	};

	private class User implements Player {
		private final String name;

		User(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		/**
		 * Each player here lacks every permission, whereas in Bukkit the answer follows the
		 * player's op status and granted permissions.
		 */
		public boolean hasPermission(Permission permission) {
			return false;
		}
	}

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		JavaPlugin plugin = server.load();
		new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::handle);
		plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, properties) -> {
			Command command = new Command(name);
			commands.put(name.toLowerCase(), command);
			properties.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias.toLowerCase(), command));
		});
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line) {
		CommandSender sender = console;
		if (line.startsWith("@")) {
			String[] parts = line.substring(1).split(" ", 2);
			Player player = players.computeIfAbsent(parts[0], User::new);
			line = parts.length > 1 ? parts[1] : "";
			if (!line.startsWith("/")) {
				PlayerChatEvent event = new PlayerChatEvent(player, line);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					broadcastMessage("<" + player.getName() + "> " + line);
				}
				return;
			}
			sender = player;
		}
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			Logger.getLogger("Server").log(Level.SEVERE, "Could not run " + line, e);
		}
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = players.get(name);
		return player != null ? player : () -> name;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Bukkit's broadcastMessage returns the number of recipients; this one returns nothing and
	 * writes the line once.
	 */
	public void broadcastMessage(String message) {
		out.println(message);
	}
}
