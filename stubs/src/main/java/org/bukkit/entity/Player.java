// Stand-in for the game server's API: an online player with a place, experience and items.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private boolean op;
	private int level, totalExperience;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** The default that plugin.yml gives the node: "true" for all, "op" (also when undeclared) for operators. */
	public boolean hasPermission(String node) {
		String def = server.getPluginManager().getPermissionDefault(node);
		return def.equals("true") || def.equals("op") && op;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getTotalExperience() {
		return totalExperience;
	}

	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}

	/** Players of the stand-in never ride anything. */
	public Entity getVehicle() {
		return null;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
