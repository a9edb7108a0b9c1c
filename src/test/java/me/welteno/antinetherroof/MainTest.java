/*
 * Runs the plug-in built in target/classes on the stub server and checks its banner, config file,
 * info command and handling of a player above the nether roof under the old and new methods. JUnit
 * gives each test a fresh world, player and temporary folder; start() lays a netherrack floor,
 * builds a Server over that folder and loads and enables the plug-in. Tests change settings with
 * set(), fire events built by move() and cancelledAt(), and read the results back from the stub
 * console, player and world.
 */
package me.welteno.antinetherroof;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.stream.Stream;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.potion.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	/**
	 * The console line the stub Server writes for a command no plug-in owns, so each copy counts
	 * one run of the entry command kill %player%.
	 */
	static final String KILL = "Unknown command: \"kill Steve\"";
	@TempDir
	File dir;
	Server server;
	PluginManager manager;
	JavaPlugin plugin;
	World nether = new World("world_nether", World.Environment.NETHER);
	Player player = new Player("Steve", new Location(nether, 0.5, 128, 0.5));

	@BeforeEach
	void start() throws Exception {
		ground(50, 60, Material.NETHERRACK);
		server = new Server(dir);
		manager = server.getPluginManager();
		// The stub manager reads plugin.yml from this folder to find the main class, so the main
		// code must be built first.
		plugin = manager.loadPlugin(new File("target/classes"));
		manager.enablePlugin(plugin);
	}

	List<String> console() { return server.getConsoleSender().messages; }

	/** Sets the blocks at y with x from -50 up to below toX, z in -50..49. */
	void ground(int toX, int y, Material type) {
		// toX is exclusive, so ground(0, ...) covers only x from -50 to -1.
		for (int x = -50; x < toX; x++)
			for (int z = -50; z < 50; z++)
				nether.getBlockAt(x, y, z).setType(type);
	}

	/**
	 * Changes only the in-memory config from getConfig, over its defaults; the file is not saved.
	 */
	void set(String path, Object value) { plugin.getConfig().set(path, value); }

	/** Calls the event and tells whether it was cancelled. */
	boolean fire(Event event) {
		manager.callEvent(event);
		return event.isCancelled();
	}

	/** Puts the player at fromY and gives their move from there to toY. */
	PlayerMoveEvent move(double fromY, double toY) {
		player.teleport(new Location(player.getWorld(), 0.5, fromY, 0.5));
		return new PlayerMoveEvent(player, player.getLocation(), new Location(player.getWorld(), 0.5, toY, 0.5));
	}

	/** Puts the player at y in the world; which of move, place, break, eat and splash there are cancelled. */
	List<Boolean> cancelledAt(World world, double y) {
		// The block is at the truncated height, so y 127.9 gives block 127; the five results read
		// move, place, break, eat, splash.
		player.teleport(new Location(world, 0.5, y, 0.5));
		Block block = world.getBlockAt(0, (int) y, 0);
		return Stream.of(move(y, y), new BlockPlaceEvent(block, player), new BlockBreakEvent(block, player),
				new PlayerItemConsumeEvent(player), new PotionSplashEvent(new ThrownPotion(player))).map(this::fire).toList();
	}

	@Test
	void startUpWritesTheConfigKeepingSavedValuesAndPrintsTheBanner() throws Exception {
		assertEquals(List.of("§a§lAntiNetherRoof §71.0", "§aDeveloper: §7Discord: PluginDev#0001 Spigot: plugindev", "§2§lEnabled"), console());
		File config = new File(dir, "plugins/AntiNetherRoof/config.yml");
		assertTrue(Files.readString(config.toPath()).startsWith("nether-roof-height: 128\nold-method: true\n"));
		Files.writeString(config.toPath(), "old-method: false\n");
		start();
		String saved = Files.readString(config.toPath());
		// The stub save writes default keys only with copyDefaults on, so potion-effect-strength
		// beside the kept false shows the defaults were merged in.
		assertTrue(saved.contains("old-method: false") && saved.contains("potion-effect-strength: 1"), saved);
	}

	@Test
	void shutDownPrintsTheBanner() {
		manager.disablePlugin(plugin);
		// Indexes 0 to 2 hold the enable banner from start(); disabling adds the next three.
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

	@Test
	void oldMethodCancelsTheMoveAndTeleportsDownToASafeSpot() {
		// Solid from 59 to 91 except 61, a single air block under solid 62, plus a floor at 40
		// with air from 41 to 58.
		for (int y = 59; y < 92; y++)
			if (y != 61) ground(50, y, Material.NETHERRACK);
		ground(50, 40, Material.NETHERRACK);
		player.setHealth(5);
		player.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 1));
		assertTrue(fire(move(127, 128)));
		assertEquals(List.of("§cYou are not allowed on the nether roof, Steve!", "§aYou were teleported down."), player.actionBar);
		Location at = player.getLocation();
		// Only the fractions of x and z are checked, so any centred column passes: x -2.5 gives
		// -2.5 - (-3) = 0.5; y must be 41, over the floor at 40, not 61 or above 91.
		assertEquals(List.of(0.5, 41.0, 0.5), List.of(at.getX() - Math.floor(at.getX()), at.getY(), at.getZ() - Math.floor(at.getZ())));
		// The stub getChunk never loads a chunk, so isLoaded is true only if load was called on
		// it.
		assertTrue(Math.abs(at.getX()) < 50 && Math.abs(at.getZ()) < 50 && at.getChunk().isLoaded());
		assertEquals(20, player.health);
		assertTrue(player.effects.isEmpty());
	}

	@Test
	void oldMethodRunsTheEntryCommandsAsTheConsole() {
		set("teleport-down", false);
		set("enable-command-on-entry", true);
		set("command-on-entry", List.of("antinetherroof", "kill %player%"));
		assertTrue(fire(move(128, 128)));
		// Both commands ran as the console: the antinetherroof header went there, kill Steve
		// reached the stub dispatcher as unknown, and the chat stayed empty.
		assertTrue(console().containsAll(List.of("§2[§aAntiNetherRoof§2]", KILL)));
		assertTrue(player.messages.isEmpty());
		assertEquals(128, player.getLocation().getY());
	}

	@Test
	void newMethodWithersStripsBuffsAndForcesSurvival() {
		set("old-method", false);
		set("teleport-down", false);
		set("potion-effect-strength", 3);
		player.setGameMode(GameMode.CREATIVE);
		player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 100, 1));
		assertFalse(fire(move(128, 128)));
		assertEquals(List.of("§cYou are not allowed on the nether roof, Steve!"), player.actionBar);
		// PotionEffect is a record, so this checks duration 100, amplifier 3 from
		// potion-effect-strength, and that regeneration was removed.
		assertEquals(Map.of(PotionEffectType.WITHER, new PotionEffect(PotionEffectType.WITHER, 100, 3)), player.effects);
		assertEquals(GameMode.SURVIVAL, player.gameMode);
	}

	@Test
	void newMethodSendsDownOrRunsTheEntryCommandsOncePerEntry() {
		set("old-method", false);
		set("teleport-down", false);
		set("enable-command-on-entry", true);
		set("not-allowed", List.of("one", "two"));
		fire(move(127, 128));
		fire(move(128, 129));
		set("not-allowed", List.of());
		// move() first puts the player back at 127, so this is a second entry from below; the
		// three moves must give two kill lines.
		fire(move(127, 128));
		assertEquals(2, Collections.frequency(console(), KILL));
		set("teleport-down", true);
		fire(move(127, 128));
		assertEquals(61, player.getLocation().getY());
	}

	@Test
	void teleportTakesANewColumnOverLava() {
		// Only x below 0 becomes lava; each of the 20 teleports must land over netherrack at
		// positive x.
		ground(0, 60, Material.LAVA);
		for (int i = 0; i < 20; i++) {
			fire(move(128, 128));
			assertTrue(player.getLocation().getX() > 0);
		}
	}

	@Test
	void placeBreakEatAndSplashAboveTheRoof() {
		set("teleport-down", false);
		assertEquals(List.of(true, true, true, false, false), cancelledAt(nether, 128));
		set("old-method", false);
		assertEquals(List.of(false, true, true, true, true), cancelledAt(nether, 128));
	}

	@Test
	void belowTheRoofOutsideTheNetherBlacklistedWorldsAndBypassAreExempt() {
		List<Boolean> none = List.of(false, false, false, false, false);
		assertEquals(none, cancelledAt(nether, 127.9));
		assertEquals(none, cancelledAt(new World("world", World.Environment.NORMAL), 200));
		set("world-blacklist", true);
		set("worlds-blacklisted", List.of("world_nether"));
		assertEquals(List.of(false, true, true, false, false), cancelledAt(nether, 128));
		set("world-blacklist", false);
		player.permissions.add("antinetherroof.bypass");
		assertEquals(none, cancelledAt(nether, 128));
		set("old-method", false);
		assertEquals(none, cancelledAt(nether, 128));
		assertTrue(player.actionBar.isEmpty() && player.effects.isEmpty());
	}

	@Test
	void placeholderApiFillsMessagesAndEntryCommands() {
		// Enabling this empty plug-in only marks the name PlaceholderAPI enabled in the stub
		// manager; it was never loaded, so it owns no commands.
		JavaPlugin placeholderApi = new JavaPlugin() {};
		placeholderApi.init(server, new PluginDescriptionFile("PlaceholderAPI", "2", ""), dir);
		manager.enablePlugin(placeholderApi);
		set("teleport-down", false);
		set("enable-command-on-entry", true);
		set("not-allowed", List.of("&c%player_name%"));
		set("command-on-entry", List.of("kill %player_name%"));
		fire(move(128, 128));
		assertEquals(List.of("§cSteve"), player.actionBar);
		assertTrue(console().contains(KILL));
	}
}
