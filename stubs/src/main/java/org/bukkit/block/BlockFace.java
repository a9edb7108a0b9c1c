// Stand-in for Bukkit's BlockFace: up and down.
package org.bukkit.block;

public enum BlockFace { UP, DOWN }
