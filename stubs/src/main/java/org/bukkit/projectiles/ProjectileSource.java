// Stand-in for Bukkit's ProjectileSource.
package org.bukkit.projectiles;

public interface ProjectileSource {}
