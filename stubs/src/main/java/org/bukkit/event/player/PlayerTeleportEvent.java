// Stand-in for the game server's API: a player teleporting, possibly to another world.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerMoveEvent {
	public PlayerTeleportEvent(Player player, Location from, Location to) {
		super(Type.PLAYER_TELEPORT, player, from, to);
	}
}
