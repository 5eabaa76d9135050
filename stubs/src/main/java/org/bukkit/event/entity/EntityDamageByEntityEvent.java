// Stand-in for the game server's API: damage that one creature or player did to another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {
	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager) {
		this.damager = damager;
	}

	public Entity getDamager() {
		return damager;
	}
}
