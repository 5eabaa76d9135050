/*
 * Handles player movement and teleports for the worlds the plugin watches. A counted move adds the
 * horizontal distance to the player's stored record. It then runs the achievement check, the
 * meters highscore check and the personal best update before storing the player. A move is counted
 * only inside one watched world, by a player in the player file, not riding a vehicle, and while
 * the adventure is started. A teleport into a watched world is cancelled when the adventure hasn't
 * started or the player is not in the player file.
 */
package me.evtalia.HardcoreAdventure;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class PlayerEventListener extends PlayerListener {
	  private HardcoreAdventure _plugin = null;
	  PlayerEventListener(HardcoreAdventure plugin) {
	    _plugin = plugin;
	  }

	public void onPlayerMove(PlayerMoveEvent event) {
			// This fresh object is only a placeholder; it is replaced by the stored player before
			// any use.
			HCPlayer p = new HCPlayer();
			String message = "";

		    Location from = event.getFrom();
		    Location to = event.getTo();
		    // Both ends must be in watched worlds and in the same world, so a move that changes
		    // worlds adds no distance. The vehicle check keeps riding out of the total.
		    if (Utils.checkWorld(_plugin.getConfig(), to.getWorld().getName()) &&
		    		Utils.checkWorld(_plugin.getConfig(), from.getWorld().getName()) &&
		    		to.getWorld().getName().equalsIgnoreCase(from.getWorld().getName()) &&
		    		_plugin.getConfig().getBoolean("started") &&
		    		_plugin.getPlayerFile().
	    				contains("Players." + event.getPlayer().getName()) &&
	    				event.getPlayer().getVehicle() == null) {
	    				double x1 = from.getX();
	    				double x2 = to.getX();
	    				double z1 = from.getZ();
	    				double z2 = to.getZ();
	    				// This is the horizontal distance, and y is ignored. Example: a
	    				// move of 3 in x and 4 in z gives 5, and addDistance receives 5.
	    				double dist = Math.sqrt(Math.pow(x1-x2, 2) + Math.pow(z1-z2, 2));
	    				// A move with no horizontal change, such as turning or moving straight up
	    				// or down, gives 0 and skips all lookups and writes.
	    				if (dist > 0) {
	                        HCAchievements ach = (HCAchievements)_plugin.getConfig().get("Achievements");
	                        p = (HCPlayer)_plugin.getPlayerFile().get("Players." + event.getPlayer().getName());
	                        // The personal best is looked up under the name stored in the player
	                        // record, not the event player's name.
	                        HCPlayer pbest = (HCPlayer)_plugin.getPersonalBestFile().get("Players." + p.getName());
	                        // On the first counted move the current record becomes the personal
	                        // best. pbest then refers to the same object as p, so update below
	                        // compares the player with itself.
	                        if (pbest == null) {
	                        	_plugin.storePersonalBest(p);
	                        	pbest = p;
	                        }
	
	                        // The distance is added before the checks, so achievements, highscores
	                        // and the personal best all see the new total.
	                        p.addDistance(dist);
	                        message = ach.checkAchievements(HighScores.METERS, p, event.getPlayer());
	                        if (!message.equals("")) event.getPlayer().sendMessage(message);
	                        message = HighScores.checkHighscore(HighScores.METERS, p, _plugin.getHighscoresFile());
	                        if (!message.equals("")) event.getPlayer().sendMessage(message);
	                        
	                        // The personal best is written back only when update returns true;
	                        // otherwise only the player record is stored.
	                        if (pbest.update(HighScores.METERS,p)) {
	                        	_plugin.storePersonalBest(pbest);
	                        }
	                        // The player is stored last so the saved record holds the distance
	                        // added above.
	                        _plugin.storePlayer(p);
	    				}
		    }
	}

	public void onPlayerTeleport(PlayerTeleportEvent event) {
		Player player = event.getPlayer();
		Location dest = event.getTo();

		// Only the destination world is checked, so teleports out of a watched world are never
		// cancelled here.
		if (Utils.checkWorld(_plugin.getConfig(), dest.getWorld().getName())) {
			if (!_plugin.getConfig().getBoolean("started")) {
				player.sendMessage("Unable to join world because adventure has not started. use " +
						ChatColor.RED + "'/hcadv join'" + ChatColor.WHITE + " to join.");
				event.setCancelled(true);
				return;
			}
			else if (!_plugin.getPlayerFile().contains("Players." + player.getName())) {
				player.sendMessage("The adventure has already begun. Please ask an admin to add you using" +
			          ChatColor.RED + "'/hcadv add'" +
			          ChatColor.WHITE + ".");
				event.setCancelled(true);
				return;
			}
		}
	}
}
