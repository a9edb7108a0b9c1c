// Stand-in for Bukkit's ThrownPotion: only who threw it.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public class ThrownPotion {
	final ProjectileSource shooter;

	public ThrownPotion(ProjectileSource shooter) { this.shooter = shooter; }

	public ProjectileSource getShooter() { return shooter; }
}
