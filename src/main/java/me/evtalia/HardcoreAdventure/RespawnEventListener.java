/*
 * Chooses where a player respawns while the adventure is started. Only players whose current world
 * is watched are affected. One still listed in the player file gets the default handling. One no
 * longer listed is moved to the respawn world and coordinates from config and is told why.
 */
package me.evtalia.HardcoreAdventure;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnEventListener extends PlayerListener {
  private HardcoreAdventure _plugin = null;
  RespawnEventListener(HardcoreAdventure plugin) {
    _plugin = plugin;
  }

  public void onPlayerRespawn(PlayerRespawnEvent event) {
    // Before the adventure starts, every respawn gets the default handling and config is not read
    // for a location.
    if (!_plugin.getConfig().getBoolean("started")) {
      super.onPlayerRespawn(event);
      return;
    }

    Player player = event.getPlayer();

    if (!event.getType().equals(Event.Type.PLAYER_RESPAWN)) {
      super.onPlayerRespawn(event);
      return;
    }

    // The check uses the world the player is in at respawn time, not the respawn destination.
    if (Utils.checkWorld(_plugin.getConfig(), player.getWorld().getName())) {
      if (_plugin.getPlayerFile().contains("Players." + player.getName()))
        super.onPlayerRespawn(event);
      else {
        // The world is looked up by the name under "respawn.world", and the coordinates come from
        // "respawn.x", "respawn.y" and "respawn.z". A missing coordinate reads as 0.
        World world = _plugin.getServer().getWorld(_plugin.getConfig().
            getString("respawn.world"));
        double x = _plugin.getConfig().getDouble("respawn.x");
        double y = _plugin.getConfig().getDouble("respawn.y");
        double z = _plugin.getConfig().getDouble("respawn.z");
        Location newLocation = new Location(world, x, y, z);
        event.setRespawnLocation(newLocation);
        player.sendMessage(ChatColor.RED +
            "You have been respawned here because u have lost all ur lives.");
      }
    }
  }
}
