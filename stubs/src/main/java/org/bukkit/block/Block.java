// Stand-in for Bukkit's Block: a position in a world whose material the world keeps.
package org.bukkit.block;

import java.util.List;

import org.bukkit.*;

public class Block {
	final World world;
	final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return world.blocks.getOrDefault(List.of(x, y, z), Material.AIR); }

	public void setType(Material type) { world.blocks.put(List.of(x, y, z), type); }

	public Block getRelative(BlockFace face) { return new Block(world, x, face == BlockFace.UP ? y + 1 : y - 1, z); }

	public Location getLocation() { return new Location(world, x, y, z); }
}
