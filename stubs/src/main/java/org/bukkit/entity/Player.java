// Stand-in for Bukkit's Player: keeps its chat and action-bar lines, permissions, health, game mode,
// potion effects and location.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends CommandSender implements ProjectileSource {
	public final List<String> actionBar = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
	public double health = 20;
	public GameMode gameMode = GameMode.SURVIVAL;
	final String name;
	Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() { return name; }

	public Location getLocation() { return location.clone(); }

	public World getWorld() { return location.getWorld(); }

	public boolean hasPermission(String name) { return permissions.contains(name); }

	/**
	 * Always succeeds; Bukkit's teleport can fail and return false.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	/**
	 * Unchecked; Bukkit throws for health below zero or above maximum.
	 */
	public void setHealth(double health) { this.health = health; }

	public void setGameMode(GameMode mode) { gameMode = mode; }

	public void addPotionEffect(PotionEffect effect) { effects.put(effect.type(), effect); }

	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }

	public Spigot spigot() { return new Spigot(); }

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent... components) {
			(type == ChatMessageType.ACTION_BAR ? actionBar : messages).add(BaseComponent.toPlainText(components));
		}
	}
}
