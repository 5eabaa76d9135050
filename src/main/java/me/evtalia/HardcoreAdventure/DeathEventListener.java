package me.evtalia.HardcoreAdventure;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Tracks the player's kills and deaths, and removes the player from the game when their lives run
 * out.
 */
public class DeathEventListener extends EntityListener {
	// Hooks
	private HardcoreAdventure _plugin = null;
	
	DeathEventListener(HardcoreAdventure plugin )
	{
		_plugin = plugin;
	}
	/*
	 * onEntityDeath - Checks if the death is an entity death
	 * or that of a player.
	 * 
	 */
	public void onEntityDeath(EntityDeathEvent event)
	{
		Entity e = event.getEntity();
		
		// A non-player death is credited only when the last damage came straight from a Player
		// entity.
		if ( !(event instanceof PlayerDeathEvent) )
		{		
			// Check to see if the entity that was killed
			// was killed by a player.
			if (e.getLastDamageCause() instanceof EntityDamageByEntityEvent)
			{
				EntityDamageByEntityEvent nEvent = (EntityDamageByEntityEvent) e.getLastDamageCause();
			
				if (nEvent.getDamager() instanceof Player)
				{
					// Non Player entity has been killed by a player
					Player damager = (Player) nEvent.getDamager();
					String message = "";
					
					if (Utils.checkWorld(_plugin.getConfig(), damager.getWorld().getName()) )
					{		
						if (_plugin.getConfig().getBoolean("started"))
						{
							if (_plugin.getPlayerFile().contains("Players." + damager.getName()))
							{
								boolean update = false;
								HCAchievements ach = (HCAchievements) _plugin.getConfig().get("Achievements");
								// We're interested in a few specific kills
								// Retrieve this players current HCPlayer object
								HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get("Players."+damager.getName());
								HCPlayer pbest = (HCPlayer) _plugin.getPersonalBestFile().get("Players." + damager.getName());
								
								if (pbest == null)
								{
									_plugin.storePersonalBest(hcp);
									pbest = hcp;
								}
								//Tested for CREEPER
								if (event.getEntity() instanceof Creeper)
								{
									hcp.incCreepers();
							
									message = ach.checkAchievements(HighScores.CREEPERS, hcp, damager );
									if (!message.equals(""))
									{
										damager.sendMessage(message);
									}
									message = HighScores.checkHighscore(HighScores.CREEPERS, hcp, _plugin.getHighscoresFile());
									if (!message.equals(""))
									{
										damager.sendMessage(message);
									}
									
									update |= pbest.update(HighScores.CREEPERS, hcp);
								}
								
								//Tested for MONSTER
								if (event.getEntity() instanceof Monster)
								{
									hcp.incMonsters();
									
									message = ach.checkAchievements(HighScores.MONSTERS, hcp, damager );
									if (!message.equals(""))
									{
										damager.sendMessage(message);
									}
									message = HighScores.checkHighscore(HighScores.MONSTERS, hcp, _plugin.getHighscoresFile());
									if (!message.equals(""))
									{
										damager.sendMessage(message);
									}
									
									update |= pbest.update(HighScores.MONSTERS, hcp);
								}
								
								// Tested for animal
								if (event.getEntity() instanceof Animals)
								{
									hcp.incAnimals();

									message = ach.checkAchievements(HighScores.ANIMALS, hcp, damager );
									if (!message.equals(""))
									{
										damager.sendMessage(message);
									}
									message = HighScores.checkHighscore(HighScores.ANIMALS, hcp, _plugin.getHighscoresFile());
									if (!message.equals(""))
									{
										damager.sendMessage(message);
									}
									
									update |= pbest.update(HighScores.ANIMALS, hcp);
								}
								
								// Level and total experience are copied from the live player only
								// on a kill, so LEVEL and XP hold their values as of the last
								// kill.
								hcp.setLevel(damager.getLevel());
								message = ach.checkAchievements(HighScores.LEVEL, hcp, damager);
								if (!message.equals(""))
								{
									damager.sendMessage(message);
								}
								message = HighScores.checkHighscore(HighScores.LEVEL, hcp, _plugin.getHighscoresFile());
								if (!message.equals(""))
								{
									damager.sendMessage(message);
								}
								
								update |= pbest.update(HighScores.LEVEL, hcp);
								hcp.setXp(damager.getTotalExperience());
								// XP is checked for high scores and personal best only, with
								// no achievement check.
								message = HighScores.checkHighscore(HighScores.XP, hcp, _plugin.getHighscoresFile());
								if (!message.equals(""))
								{
									damager.sendMessage(message);
								}
								update |= pbest.update(HighScores.XP, hcp);
								
								if (update)
								{
									_plugin.storePersonalBest(pbest);
								}
								// Restore the Players state after the update.
								_plugin.storePlayer( hcp );
								_plugin.saveHCPlayerFile();
							}
						}
					}
				
					
				}
			}
			
		}
		else
		{
			// If the game is not started, we are not interested
			if (!_plugin.getConfig().getBoolean("started"))
				return;
			
			// Re-cast the Entity as a Player
			// in order to get at all the data and functions available to a Player.
			Player player = (Player)event.getEntity();
			if ( Utils.checkWorld(_plugin.getConfig(), player.getWorld().getName() ) )
			{
				// only interested if this player is in our list of
				// players playing the game.
				if (_plugin.getPlayerFile().contains("Players." + player.getName() ) )
				{
					HCPlayer p = (HCPlayer) _plugin.getPlayerFile().get("Players." + player.getName() );
					HCPlayer pbest =  (HCPlayer) _plugin.getPersonalBestFile().get("Players." + player.getName());
					
					if (pbest == null)
					{
						_plugin.storePersonalBest(p );
						pbest = p;
					}
					
					// Current lives
					int lives = p.getLives();
					
					//reduce lives by one on death
					lives -= 1;
					
					// reset the lives in the current config file.
					p.setLives( lives );
					// The reduced lives are stored before the zero check, so the entry still holds
					// the new count until it is removed below.
					_plugin.storePlayer(p);
					
					// Announce the death to the server.
					doFinalFarewellMessage( player, lives );
					
					// Only an exact 0 removes the entry. For example, a player with 1 life who
					// dies reaches 0 and is out of the game.
					if ( lives == 0 )
					{
						// If lives == 0, then game over.
						// Remove from the player configuration file.
						_plugin.getPlayerFile().set("Players." + player.getName(), null);
						
						doSoundAndFury( player.getLocation() , player.getWorld() );
						
						// Check to see if this was a new high score
						HighScores.checkHighscore( player, p, _plugin.getHighscoresFile() );
						
						// Merge the final stats into the personal best and store it.
						if (pbest.update(p))
						{
						}
						// The personal best is stored whether or not the merge changed it.
						_plugin.storePersonalBest(pbest);
					}
					// All three files are saved on every counted death, including when lives
					// remain.
					_plugin.saveHCHighscoresFile();
					_plugin.saveHCPersonalBestFile();
					_plugin.saveHCPlayerFile();

				}
			}	
		}
	}

	/**
	 * Broadcasts to every player on the server. It shows the count after the decrement, so dying
	 * with 3 lives prints "2 lives remaining."
	 */
	private void doFinalFarewellMessage(Player player, int lives) {
		// Example: <player> has died. 3 lives remaining.  ( Red for player name, Green for number of lives. )
		_plugin.getServer().broadcastMessage(
				ChatColor.RED +
			player.getName() + 
			" has died. " +
			ChatColor.GREEN +
			lives + ChatColor.RED + " lives remaining.");
	}
	
	public void doSoundAndFury (Location where, World whatWorld )
	{
		// This is the visual lightning effect only, with no damage or fire.
		whatWorld.strikeLightningEffect( where );
		// The duration is in ticks: 20 ticks is one second.
		whatWorld.setThunderDuration( 20 );
		whatWorld.setThundering( true );
		
	}
}
