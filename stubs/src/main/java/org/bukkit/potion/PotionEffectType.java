// Stand-in for Bukkit's PotionEffectType: the types named here.
package org.bukkit.potion;

public enum PotionEffectType {
	WITHER, HEAL, HEALTH_BOOST, ABSORPTION, REGENERATION, DAMAGE_RESISTANCE, JUMP, INVISIBILITY, FIRE_RESISTANCE,
	INCREASE_DAMAGE, SATURATION
}
