// Stand-in for the game server's API: anything that listens to events.
package org.bukkit.event;

public interface Listener {
}
