// Stand-in for the game server's API: a creeper.
package org.bukkit.entity;

public class Creeper extends Monster {
}
