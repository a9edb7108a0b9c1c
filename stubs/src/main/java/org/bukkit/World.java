// Stand-in for Bukkit's World: a name, an environment, blocks by position (unset is AIR) and chunks.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	public enum Environment { NORMAL, NETHER, THE_END }

	public final Map<List<Integer>, Material> blocks = new HashMap<>();
	final Map<List<Integer>, Chunk> chunks = new HashMap<>();
	final String name;
	final Environment environment;

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() { return name; }

	public Environment getEnvironment() { return environment; }

	public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

	public Chunk getChunkAt(int x, int z) { return chunks.computeIfAbsent(List.of(x, z), k -> new Chunk()); }
}
