// Stand-in for the game server's API: a player moving from one place to another.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
	private final Player player;
	/**
	 * Fixed here; Bukkit's event also has setFrom and setTo for listeners.
	 */
	private final Location from, to;
	private boolean cancelled;

	public PlayerMoveEvent(Player player, Location from, Location to) {
		this(Type.PLAYER_MOVE, player, from, to);
	}

	protected PlayerMoveEvent(Type type, Player player, Location from, Location to) {
		super(type);
		this.player = player;
		this.from = from;
		this.to = to;
	}

	public Player getPlayer() {
		return player;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
