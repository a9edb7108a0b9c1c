// Stand-in for Bukkit's BlockBreakEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Lacks Bukkit's experience and drop-items settings.
 */
public class BlockBreakEvent extends BlockEvent {
	public BlockBreakEvent(Block block, Player player) { super(block, player); }
}
