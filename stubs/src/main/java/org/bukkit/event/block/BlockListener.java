// Stand-in for the game server's API: a listener of block events that ignores them all.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockPlace(BlockPlaceEvent event) {
	}

	public void onBlockBreak(BlockBreakEvent event) {
	}
}
