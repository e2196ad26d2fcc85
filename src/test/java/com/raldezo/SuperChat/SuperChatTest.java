/*
 * Drives the plugin end to end: before each test a new Server is built over a fresh temp folder,
 * loads the plugin and is fed typed lines. A line starting with '@Name' makes that player chat, or
 * run a command when a slash follows; any other line runs as the console. Console and player
 * messages land in one shared buffer. run clears that buffer first and returns it, so each
 * assertion sees only its own lines. Tests check this text and the YAML written to the data
 * folder.
 */
package com.raldezo.SuperChat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plugin through the stand-in server in a fresh data folder and types lines at it. */
class SuperChatTest {

	private static final String HELP = "Super Chat - Help Menu";

	/**
	 * JUnit gives each test a new empty folder, so no files carry over and setup always starts
	 * from scratch.
	 */
	@TempDir
	File dir;

	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	private Server server;

	private JavaPlugin plugin;

	@BeforeEach
	void enable() throws Exception {
		// UTF-8 on both sides keeps the '§' colour marker intact when run reads the buffer back.
		server = new Server(dir, new PrintStream(out, true, UTF_8));
		plugin = server.load();
	}

	private String run(String... lines) {
		out.reset();
		List.of(lines).forEach(server::handle);
		return out.toString(UTF_8);
	}

	private Path file(String name) {
		return plugin.getDataFolder().toPath().resolve(name);
	}

	private String players() throws IOException {
		return Files.readString(file("players.yml"));
	}

	@Test
	void enableWritesFilesAndRegistersPermissionsAndCommand() {
		List.of("config.yml", "groups.yml", "players.yml").forEach(name -> assertTrue(Files.exists(file(name))));
		List.of("superChat.reload", "superChat.add", "superChat.remove").forEach(name -> assertNotNull(server.getPluginManager().getPermission(name)));
		// '/chat' passes only because handle strips one leading slash before looking the command
		// up.
		List.of("superchat", "sc", "superc", "schat", "/chat").forEach(label -> assertTrue(run(label).contains(HELP)));
	}

	@Test
	void addInsertsByPriorityAndRefusesBadOnes() throws IOException {
		// Worked case: vip then admin both at priority 1 leave admin ahead of vip, and mod at 3
		// goes after both.
		run("sc add Steve vip 1", "sc add Steve admin 1", "sc add Steve mod 3");
		assertEquals("Steve:\n- admin\n- vip\n- mod\n", players());
		// 1.5 is not a whole number and 5 is over the limit, so neither call changes the file, as
		// the last check confirms.
		assertEquals("§bPlease enter a number for your priority\n", run("sc add Steve x 1.5"));
		assertEquals("§bYou can only enter a number up to 4!\n", run("sc add Steve x 5"));
		// Players here always lack permissions, so the reply comes back prefixed with the player's
		// name and nothing is written.
		assertEquals("[Alex] §bNo permissions!\n", run("@Alex /sc add Alex x 1"));
		assertEquals("Steve:\n- admin\n- vip\n- mod\n", players());
	}

	@Test
	void removeTakesTheGroupOut() throws IOException {
		run("sc add Steve admin 1", "sc add Steve vip 2", "sc remove Steve admin");
		assertEquals("Steve:\n- vip\n", players());
		assertEquals("[Steve] §bNo permissions!\n", run("@Steve /sc remove Steve vip"));
		assertEquals("Steve:\n- vip\n", players());
	}

	@Test
	void playerSeesGroupsAndOtherWordsGetHelp() {
		run("sc add Steve admin 1", "sc add Steve vip 2");
		assertEquals("[Steve] §aYour groups:§d admin vip§a.\n", run("@Steve /sc"));
		// A player with no entry in players.yml is shown None.
		assertEquals("[Alex] §aYour groups:§d None§a.\n", run("@Alex /sc"));
		assertTrue(run("sc bogus").contains(HELP));
		assertTrue(run("sc bogus a b").contains(HELP));
	}

	@Test
	void reloadRereadsEditedFiles() throws IOException {
		run("sc add Steve admin 1", "@Steve hi");
		Files.writeString(file("players.yml"), "Steve:\n- vip\n");
		Files.writeString(file("groups.yml"), "vip:\n  prefix: P\n  suffix: S\n  format: '%prefix%%name%%suffix%%message%'\n");
		Files.writeString(file("config.yml"), "suffix-message: ':'\nname-start: '<'\nname-end: '>'\n");
		// The refused reload keeps the in-memory data, so Steve still shows admin although the
		// file now lists vip.
		assertEquals("[Steve] §bNo permissions!\n", run("@Steve /sc reload"));
		assertEquals("[Steve] §aYour groups:§d admin§a.\n", run("@Steve /sc"));
		run("sc reload");
		// The expected line joins prefix P and suffix S from groups.yml with '<', '>' and ':' from
		// config.yml, proving all three files were reread.
		assertEquals("P <Steve>S :hi\n", run("@Steve hi"));
	}

	@Test
	void chatIsRebuiltFromTheGroupsAndMissingOnesLogged() {
		// Records on the plugin logger reach the parent's handlers, so adding this handler after
		// enable puts only this test's log lines into the same buffer.
		StreamHandler log = new StreamHandler(out, new SimpleFormatter());
		plugin.getLogger().getParent().addHandler(log);
		run("sc add Steve admin 1", "sc add Steve vip 2", "sc add Steve ghost 3");
		// The missing ghost group adds nothing, and '&e' in the typed message comes out as a
		// colour code.
		assertEquals("§c[Admin] §6[VIP] §7Steve§r §c* §6+ §f: §fhello §ethere\n", run("@Steve hello &ethere"));
		// Once ghost heads Steve's list, his chat comes out as plain as Alex's, who has no groups.
		assertEquals("§aDone!\n<Steve> hi\n<Alex> hi\n", run("sc add Steve ghost 1", "@Steve hi", "@Alex hi"));
		// StreamHandler buffers its records, so without flush the expected log line would not be
		// in out yet.
		log.flush();
		assertTrue(out.toString(UTF_8).endsWith("Group ghost not found.\n"));
	}
}
