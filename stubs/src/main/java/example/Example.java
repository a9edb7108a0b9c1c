// The start: does the server's part with the stand-in in stubs/ and tries the plug-in above the nether roof.
package example;

import java.io.File;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		// Bukkit's World is an interface the server supplies, but this stub is a class built here
		// with new; unset blocks read as AIR, so only this floor at y 30 is solid.
		World nether = new World("world_nether", World.Environment.NETHER);
		for (int x = -50; x < 50; x++)
			for (int z = -50; z < 50; z++)
				nether.getBlockAt(x, 30, z).setType(Material.NETHERRACK);
		Player player = new Player("Steve", new Location(nether, 0.5, 130, 0.5));
		PluginManager manager = server.getPluginManager();
		JavaPlugin plugin = manager.loadPlugin(new File("target/AntiNetherRoof.jar"));
		manager.enablePlugin(plugin);
		server.dispatchCommand(player, "antinetherroof");
		for (Event event : List.of(new PlayerMoveEvent(player, player.getLocation(), new Location(nether, 0.5, 131, 0.5)), new BlockPlaceEvent(nether.getBlockAt(0, 130, 1), player),
				new BlockBreakEvent(nether.getBlockAt(0, 128, 0), player))) {
			manager.callEvent(event);
			System.out.println(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
		}
		Location at = player.getLocation();
		System.out.println("Chat: " + player.messages + "\nAction bar: " + player.actionBar);
		System.out.println("Player at " + at.getX() + " " + at.getY() + " " + at.getZ() + ", health " + player.health
				+ ", " + player.gameMode + ", effects " + player.effects.values());
		manager.disablePlugin(plugin);
	}
}
