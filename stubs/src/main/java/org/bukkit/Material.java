// Stand-in for Bukkit's Material: the few materials used here.
package org.bukkit;

public enum Material {
	AIR, LAVA, NETHERRACK, BEDROCK;

	public boolean isAir() { return this == AIR; }

	public boolean isSolid() { return this == NETHERRACK || this == BEDROCK; }
}
