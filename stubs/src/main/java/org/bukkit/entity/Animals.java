// Stand-in for the game server's API: a peaceful animal.
package org.bukkit.entity;

public class Animals extends Entity {
}
