// Stand-in for the game server's API: a listener of player events that ignores them all.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerMove(PlayerMoveEvent event) {
	}

	public void onPlayerTeleport(PlayerTeleportEvent event) {
	}

	public void onPlayerRespawn(PlayerRespawnEvent event) {
	}
}
