// Stand-in for the game server's API: a hostile creature.
package org.bukkit.entity;

public class Monster extends Entity {
}
