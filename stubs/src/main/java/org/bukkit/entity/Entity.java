// Stand-in for the game server's API: a creature, with what last damaged it.
package org.bukkit.entity;

import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Entity {
	private EntityDamageByEntityEvent lastDamageCause;

	public EntityDamageByEntityEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageByEntityEvent cause) {
		this.lastDamageCause = cause;
	}
}
