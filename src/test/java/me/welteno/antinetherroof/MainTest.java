package me.welteno.antinetherroof;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File dir;
	Server server;
	PluginManager manager;
	JavaPlugin plugin;
	World nether = new World("world_nether", World.Environment.NETHER);
	Player player = new Player("Steve", new Location(nether, 0.5, 128, 0.5));

	@BeforeEach
	void start() throws Exception {
		server = new Server(dir);
		manager = server.getPluginManager();
		plugin = manager.loadPlugin(new File("target/classes"));
		manager.enablePlugin(plugin);
	}

	List<String> console() { return server.getConsoleSender().messages; }

	@Test
	void startUpWritesTheConfigKeepingSavedValuesAndPrintsTheBanner() throws Exception {
		assertEquals(List.of("§a§lAntiNetherRoof §71.0", "§aDeveloper: §7Discord: PluginDev#0001 Spigot: plugindev", "§2§lEnabled"), console());
		File config = new File(dir, "plugins/AntiNetherRoof/config.yml");
		assertTrue(Files.readString(config.toPath()).startsWith("nether-roof-height: 128\nold-method: true\n"));
		Files.writeString(config.toPath(), "old-method: false\n");
		start();
		String saved = Files.readString(config.toPath());
		assertTrue(saved.contains("old-method: false") && saved.contains("potion-effect-strength: 1"), saved);
	}

	@Test
	void shutDownPrintsTheBanner() {
		manager.disablePlugin(plugin);
		assertEquals(List.of("§a§lAntiNetherRoof §71.0", "§aDeveloper: §7Discord: PluginDev#0001 Spigot: plugindev", "§4§lDisabled"), console().subList(3, 6));
	}

	@Test
	void commandSendsTheInfoOnlyWithoutArguments() {
		assertTrue(server.dispatchCommand(player, "antinetherroof"));
		assertEquals(4, player.messages.size());
		assertEquals("§aVersion: §71.0", player.messages.get(2));
		assertTrue(server.dispatchCommand(player, "antinetherroof info"));
		assertEquals(4, player.messages.size());
	}
}
