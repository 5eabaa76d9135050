// Stand-in for the game server's API: calls each listener for the event types it registered, and
// knows the defaults of the plug-in's permissions.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);
	private final Map<String, String> permissionDefaults = new HashMap<String, String>();

	/**
	 * The plug-in argument is not kept here; Bukkit keeps it with each registered listener.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<Listener>()).add(listener);
	}

	public void callEvent(Event event) {
		// A listener's exception ends the loop and reaches the caller here; Bukkit logs it and
		// goes on to the next listener.
		for (Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<Listener>())) {
			switch (event.getType()) {
			case PLAYER_MOVE:
				((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event);
				break;
			case PLAYER_TELEPORT:
				((PlayerListener) listener).onPlayerTeleport((PlayerTeleportEvent) event);
				break;
			case PLAYER_RESPAWN:
				((PlayerListener) listener).onPlayerRespawn((PlayerRespawnEvent) event);
				break;
			case BLOCK_PLACE:
				((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
				break;
			case BLOCK_BREAK:
				((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
				break;
			case ENTITY_DEATH:
				((EntityListener) listener).onEntityDeath((EntityDeathEvent) event);
				break;
			}
		}
	}

	public void addPermissionDefaults(Map<String, String> defaults) {
		permissionDefaults.putAll(defaults);
	}

	/** "true", "false" or "op"; a node that no plug-in declares is for operators only. */
	public String getPermissionDefault(String node) {
		return permissionDefaults.getOrDefault(node, "op");
	}
}
