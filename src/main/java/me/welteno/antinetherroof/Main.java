/*
 * Keeps players without the bypass permission off the nether roof, which is any position at or
 * above the configured nether-roof-height in a nether world. Two movement handlers split on the
 * old-method flag, so only one of them acts on a given move. The old one cancels the move; the
 * other lets it through but withers the player and strips helpful effects. Either can instead warn
 * on the action bar and drop the player at a random spot near the world origin, found by the
 * private teleport helpers stepping down from Y 90. Placing and breaking blocks on the roof are
 * always cancelled, while eating and splash potions there are blocked only when old-method is off.
 */
package me.welteno.antinetherroof;

import java.util.List;
import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {

	public static Main plugin;
	
	@Override
	public void onDisable() {
		// Prints a coloured shutdown banner to the console; translateAlternateColorCodes turns the
		// & codes into section-sign colours.
		ConsoleCommandSender clogger = this.getServer().getConsoleSender();
		clogger.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lAntiNetherRoof &7" + getDescription().getVersion()));
		clogger.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aDeveloper: &7Discord: PluginDev#0001 Spigot: plugindev"));
		clogger.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4&lDisabled"));

	}
	
	 @Override
	   public void onEnable() {
		 // Registers this same instance as the listener, so the @EventHandler methods below take
		 // effect only after onEnable has run.
		 Bukkit.getServer().getPluginManager().registerEvents(this, this);
		 // Calling copyDefaults and then saveConfig writes the bundled defaults into the config
		 // file, adding any missing keys and keeping values already set.
		 getConfig().options().copyDefaults(true);
		 saveConfig();

		 ConsoleCommandSender clogger = this.getServer().getConsoleSender();
		 clogger.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lAntiNetherRoof &7" + getDescription().getVersion()));
		 clogger.sendMessage(ChatColor.translateAlternateColorCodes('&', "&aDeveloper: &7Discord: PluginDev#0001 Spigot: plugindev"));
		 clogger.sendMessage(ChatColor.translateAlternateColorCodes('&', "&2&lEnabled"));

		 }
	 
	 @Override
	    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		 if(alias.equalsIgnoreCase("AntiNetherRoof")) {}
				 
				 if(args.length == 0) {
					 // With no arguments, prints the info lines using § colour codes directly.
					 sender.sendMessage("§2[§aAntiNetherRoof§2]");
					 sender.sendMessage("§aDeveloper: §7Discord: PluginDev#0001 Spigot: plugindev");
					 sender.sendMessage("§aVersion: §7" + getDescription().getVersion());
					 sender.sendMessage("§aDescription: §7Block access to the nether roof (above bedrock)");
				 }
				 // A call with arguments prints nothing, and returning true in every case stops
				 // Bukkit from echoing the command's usage text.
				 return true;
	 }
	 
	 
								
	 /**
	  * Returns false only when world-blacklist is on and the name of the player's current world is
	  * in worlds-blacklisted; with the flag off, every world passes. It reads the player's
	  * location, not the event's destination.
	  */
	 public boolean checkWorld(Player player) { 
		 if(getConfig().getBoolean("world-blacklist") == true) {
			 List<String> worlds = getConfig().getStringList("worlds-blacklisted");
			 return !worlds.contains(player.getLocation().getWorld().getName());
		 }
		 return true;
	 }
		
		/**
		 * Acts only when old-method is true. If the destination is in a nether world at or above
		 * the roof height, the move is cancelled and the player is sent back to the from position.
		 * With teleport-down on, they are then moved to a random spot; otherwise command-on-entry
		 * runs on every such move.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onMove(PlayerMoveEvent e) {
					 Location loc = e.getTo();
					 Player p = e.getPlayer();
					 	
					 if (p.hasPermission("antinetherroof.bypass")) {
					 return;
					 }
					 if(getConfig().getBoolean("old-method") == false) {
					 return;
					 }
					 if(!checkWorld(p)) {
					 return;
					 }
					 		 
					 int height = getConfig().getInt("nether-roof-height");
							 
					 if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
					 // Compares a double with the int height, so with a height of 128, Y 128.0 is
					 // blocked but Y 127.9 is not.
					 if (loc.getY() >= height) {
							 // Each configured line goes to the action bar in turn, so a later
							 // line replaces an earlier one on screen. PlaceholderAPI runs first,
							 // then %player% and & are replaced.
							 for (String messages : getConfig().getStringList("not-allowed"))
							    {
								 if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
									 messages = PlaceholderAPI.setPlaceholders(p, messages);
									 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
											 messages.replace("%player%", p.getName()).replace("&", "§")).create()
											 );
								 }else{
									 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
											 messages.replace("%player%", p.getName()).replace("&", "§")).create()
											 );
								 }
							    }
								 e.setCancelled(true);
					 
					 if(getConfig().getBoolean("teleport-down") == true) {
					  for (String messages : getConfig().getStringList("teleport-down-message"))
			    		  {
			    		      	 if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			    		           	 messages = PlaceholderAPI.setPlaceholders(p, messages);
			    		        	 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
			    		        		messages.replace("%player%", p.getName()).replace("&", "§")).create()
			    		        		 );
			    		      	 }else{
			    		        	 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
			    		        		messages.replace("%player%", p.getName()).replace("&", "§")).create()
			    		        		 );
			    		      	 }	
			    		  }
			    		  // Moves the player to a random spot, clears wither and sets health to 20
			    		  // so roof damage does not carry over; the return skips the command
			    		  // branch.
			    		  teleport(tpGeneratorNether(p), p);
			    		  p.removePotionEffect(PotionEffectType.WITHER);
			    		  p.setHealth(20);
			    		  return;
					 }else if(getConfig().getBoolean("enable-command-on-entry") == true) {
			    	 for(String cm : getConfig().getStringList("command-on-entry")) {
			   			// Here %player% and & are replaced before PlaceholderAPI runs, the reverse
			   			// of the message order. Every & becomes §, not only those in colour codes,
			   			// and the commands run as the console.
			   			cm = cm.replace("&", "§").replace("%player%", p.getName());
			    		if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			   		  	cm = PlaceholderAPI.setPlaceholders(p, cm);
			   		  	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cm);
			   	 	}else {
			   		  	Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cm);
			   		  	
			   			 }
			   		  }	
					 }
							 }
					 }
		}
 
		/**
		 * Acts only when old-method is false and never cancels the move. Warnings and the teleport
		 * behave as in onMove, but entry commands fire only when the from position was below the
		 * roof, so they run once per crossing instead of on every move.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onMove2(PlayerMoveEvent e) {
			 Location loc = e.getTo();
			 Player p = e.getPlayer();
			 	
			 if (p.hasPermission("antinetherroof.bypass")) {
			 return;
			 }
			 if(getConfig().getBoolean("old-method") == true) {
			 return;
			 }
			 if(!checkWorld(p)) {
			 return;
			 }
			
			 int height = getConfig().getInt("nether-roof-height");
					 
			 if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
			 if (loc.getY() >= height) {
					 for (String messages : getConfig().getStringList("not-allowed"))
					    {
						 if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
							 messages = PlaceholderAPI.setPlaceholders(p, messages);
							 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
									 messages.replace("%player%", p.getName()).replace("&", "§")).create()
									 );
						   }else{
							   p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
									 messages.replace("%player%", p.getName()).replace("&", "§")).create()
									 );	 
						   }
					    }
						 if(getConfig().getBoolean("teleport-down") == true) {
				    	  for (String messages : getConfig().getStringList("teleport-down-message"))
				    		  {
				    		      	 if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
				    		           	 messages = PlaceholderAPI.setPlaceholders(p, messages);
				    		        	 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
				    		        		messages.replace("%player%", p.getName()).replace("&", "§")).create()
				    		        		 );
				    		      	 }else{
				    		        	 p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new ComponentBuilder(
				    		        		messages.replace("%player%", p.getName()).replace("&", "§")).create()
				    		        		 );
				    		      	 }	
				    		  }
				    		  teleport(tpGeneratorNether(p), p);
				    		  p.removePotionEffect(PotionEffectType.WITHER);
				    		  p.setHealth(20);
				    		  return;
						 }else if(getConfig().getBoolean("enable-command-on-entry") == true && e.getFrom().getY() < height) {
			    		for(String cm : getConfig().getStringList("command-on-entry")) {
			   				cm = cm.replace("&", "§").replace("%player%", p.getName());
				    		if(getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
				   		  		cm = PlaceholderAPI.setPlaceholders(p, cm);
				   		  		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cm);
				   		  		
				   	 		}else {
				   		  		Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cm);
				   			}
				   		 }	
						 }

			    // Reached only when teleport-down is off, because that branch returns. Each move
			    // on the roof refreshes a Wither effect lasting 100 ticks with the configured
			    // amplifier, where 0 means level I.
			    if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
			    if (loc.getY() >= height) {
			    	int strength = getConfig().getInt("potion-effect-strength");
			        p.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, strength));
			        // Removes the healing, protection and movement effects listed here, and forces
			        // survival mode so that the wither damage applies.
			        p.removePotionEffect(PotionEffectType.HEAL);
			        p.removePotionEffect(PotionEffectType.HEALTH_BOOST);
			        p.removePotionEffect(PotionEffectType.ABSORPTION);
			        p.removePotionEffect(PotionEffectType.REGENERATION);
			        p.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
			        p.removePotionEffect(PotionEffectType.JUMP);
			        p.removePotionEffect(PotionEffectType.INVISIBILITY);
			        p.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
			        p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
			        p.removePotionEffect(PotionEffectType.SATURATION);
			        p.setGameMode(GameMode.SURVIVAL);
			    }
			   }
			  }
			 }
			    
		}
		
		/**
		 * Cancels placing any block at or above the roof height in a nether world. Unlike the
		 * movement handlers, it ignores old-method and the world blacklist.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onBlockPlace(BlockPlaceEvent e) {
					 Location loc = e.getBlock().getLocation();
					 Player p = e.getPlayer();
							 	
					 if (p.hasPermission("antinetherroof.bypass")) {
					 return;
					 }
					 		 
					 int height = getConfig().getInt("nether-roof-height");
					 		
					 if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
					 if (loc.getY() >= height) {
						e.setCancelled(true);
					 }
					 }
		}
		
		
		
		/**
		 * Works like onBlockPlace but for breaking. It judges by the block's Y, not the player's,
		 * so a roof block stays protected even when reached from below.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onBlockBreak(BlockBreakEvent e) {
					 Location loc = e.getBlock().getLocation();
					 Player p = e.getPlayer();
							 	
					 if (p.hasPermission("antinetherroof.bypass")) {
					 return;
					 }
					 	
					 int height = getConfig().getInt("nether-roof-height");
							 		
					 if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
					 if (loc.getY() >= height) {
					 e.setCancelled(true);
					 }
					 }
		}
		
		/**
		 * Only when old-method is false, cancels eating or drinking while the player stands at or
		 * above the roof height, so the item is kept and its effect is not applied.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onConsume(PlayerItemConsumeEvent e) {
					 Location loc = e.getPlayer().getLocation();
					 Player p = e.getPlayer();
							 	
					 if (p.hasPermission("antinetherroof.bypass")) {
					 return;
					 }
					 		 
					 if(getConfig().getBoolean("old-method") == true) {
					 return;
					 }
					 
					 int height = getConfig().getInt("nether-roof-height");
							 
					 if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
					 if (loc.getY() >= height) {
						e.setCancelled(true);
					 }
					 }
		}
			    
		/**
		 * Checks only potions thrown by a player, and only when old-method is false. The thrower's
		 * position decides, not where the potion lands.
		 */
		@EventHandler(ignoreCancelled = true)
		public void onPotion(final PotionSplashEvent e) {
		if (e.getEntity().getShooter() instanceof Player) {
					 Player p = (Player) e.getEntity().getShooter();
					 Location loc = p.getLocation();
							 	
					 if (p.hasPermission("antinetherroof.bypass")) {
					 return;
					 }
					 		 
					 if(getConfig().getBoolean("old-method") == true) {
					 return;
					 }
					 
					 int height = getConfig().getInt("nether-roof-height");
							 
					 if(loc.getWorld().getEnvironment() == World.Environment.NETHER) {
					 if (loc.getY() >= height) {
					 e.setCancelled(true);
					 }
					 }
			    }
		}

		
		/**
		 * Builds the target from the player's location, keeping its world, yaw and pitch.
		 * nextInt(100) gives 0 to 99, so x and z fall between -50 and 49; for example, a draw of
		 * 73 gives 23. Y is set to 90 so that teleport can step down from there.
		 */
		private static Location tpGeneratorNether(Player player) {
				    Location location = player.getLocation();
				    Random rand = new Random();
				    int x =  rand.nextInt(100) - 50;
				    int z =  rand.nextInt(100) - 50;
				    location.setX(x);
				    location.setY(90);
				    location.setZ(z);
				    return location;
		}
				
		// Steps down until a safe spot is found; picks a new spot when standing above lava in the nether
		private static void teleport(Location location, Player player) {
				    // Recursive: each failed check lowers the same Location by one block. If
				    // everything from Y 91 down to 61 is air above solid ground at Y 60, the
				    // player lands at Y 61 after 29 steps. Lava underneath in the nether restarts
				    // the search at a new random column.
				    if (isSafeLocation(location)) {
				    	if(location.getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.LAVA) &&
						player.getWorld().getEnvironment() == World.Environment.NETHER) {
				            teleport(tpGeneratorNether(player), player);
				    	}else{			
				       	 	// Loads the target chunk and teleports only if it then reports as
				       	 	// loaded.
				       	 	location.getChunk().load();
				        	if (location.getChunk().isLoaded()) {
				            // Centres on the block; a checked spot at (10, 64, -3) sends the
				            // player to (10.5, 64, -2.5).
				            player.teleport(location.add(0.5, 0, 0.5));
				        	}
				    	}
			        }else{
			         teleport(location.subtract(0, 1, 0), player);
			        }
		}
				
		/**
		 * Unsafe only when the block or the one above is solid, or the block below is air. Any other ground,
		 * including liquids, passes, which is why teleport checks for lava itself.
		 */
		private static boolean isSafeLocation(Location location) {
					Block ground = location.getBlock().getRelative(BlockFace.DOWN);
					// A player takes up two blocks, so both the feet block and the one above must
					// be non-solid.
					Block head = location.getBlock().getRelative(BlockFace.UP);
					if (head.getType().isSolid() || location.getBlock().getType().isSolid()) {
					return false;
					}
					if (ground.getType().isAir()) {
					return false;
					}
					if (ground.getType().isSolid()) {
					return true;
					}
					return true;
				}
}
