// Stand-in for Bukkit's Chunk: only whether it is loaded.
package org.bukkit;

public class Chunk {
	boolean loaded;

	public boolean load() { return loaded = true; }

	public boolean isLoaded() { return loaded; }
}
