// Stand-in for the game server's API: an event, known by its type.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		PLAYER_MOVE, PLAYER_TELEPORT, PLAYER_RESPAWN, BLOCK_PLACE, BLOCK_BREAK, ENTITY_DEATH
	}

	/** The stand-in calls listeners in the order they were registered, whatever their priority. */
	public enum Priority {
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
