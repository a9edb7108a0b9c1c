// Stand-in for Bukkit's PotionSplashEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Event;

/**
 * Keeps no affected entities or intensities, unlike Bukkit's.
 */
public class PotionSplashEvent extends Event {
	final ThrownPotion potion;

	public PotionSplashEvent(ThrownPotion potion) { this.potion = potion; }

	public ThrownPotion getEntity() { return potion; }
}
