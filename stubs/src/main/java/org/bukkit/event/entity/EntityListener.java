// Stand-in for the game server's API: a listener of creature events that ignores them all.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onEntityDeath(EntityDeathEvent event) {
	}
}
