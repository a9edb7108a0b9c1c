// Stand-in for Bukkit's Location: a world and a position.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Has no yaw or pitch, unlike Bukkit's Location.
 */
public class Location {
	final World world;
	double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public void setX(double x) { this.x = x; }

	public void setY(double y) { this.y = y; }

	public void setZ(double z) { this.z = z; }

	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	/**
	 * Does not load the chunk, unlike Bukkit.
	 */
	public Chunk getChunk() { return world.getChunkAt((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4); }

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

	public Location clone() { return new Location(world, x, y, z); }
}
