/*
 * Counts blocks placed and broken by registered players in allowed worlds once the game has
 * started, updating their stats, achievements, high scores and personal bests. Each handler reads
 * the player's record from the player file and makes sure a personal best exists. It then
 * increments a counter, sends any non-empty achievement and high score messages, and writes the
 * personal best only when its update reports a change. Last, it stores the record and saves the
 * player file.
 */
package me.evtalia.HardcoreAdventure;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockEventsListeners extends BlockListener {
	/**
	 * Plugin reference, set once by the constructor, that supplies the config and every stored
	 * file both handlers read and write.
	 */
	private HardcoreAdventure _plugin = null;
	
	BlockEventsListeners(HardcoreAdventure plugin )
	{
		_plugin  = plugin;
	}
	/*
	 * Listeners for the block place event
	 */
	public void onBlockPlace( BlockPlaceEvent event  )
	{
		String message = "";
		Player p = event.getPlayer();
		// Three nested guards: the world must be allowed, the game started and the player
		// registered, or the event is ignored and nothing is saved.
		if (Utils.checkWorld(_plugin.getConfig(), p.getWorld().getName()) )
		{
			if (_plugin.getConfig().getBoolean("started"))
			{
				if (_plugin.getPlayerFile().contains("Players." + p.getName()))
				{
					HCAchievements ach = (HCAchievements)_plugin.getConfig().get("Achievements");
					HCPlayer hcp = (HCPlayer)_plugin.getPlayerFile().get("Players."+p.getName());
					HCPlayer pbest = (HCPlayer) _plugin.getPersonalBestFile().get("Players." + p.getName());
					
					// With no personal best yet, the current record is stored as one, and pbest
					// then points at the same object as hcp, so its later update compares the
					// record with itself.
					if (pbest == null)
					{
						_plugin.storePersonalBest( hcp);
						pbest = hcp;
					}
					// The counter goes up before the checks, so achievements and high scores see
					// the new count.
					hcp.incPlaced();
					message = ach.checkAchievements(HighScores.PLACED, hcp, event.getPlayer() );
					if (!message.equals(""))
					{
						event.getPlayer().sendMessage(message);
					}
					
					message = HighScores.checkHighscore(HighScores.PLACED, hcp, _plugin.getHighscoresFile());
					if (!message.equals(""))
					{
						event.getPlayer().sendMessage(message);
					}
					
					// The personal best is stored only on a reported change, while the player
					// record is always stored.
					if (pbest.update( HighScores.PLACED, hcp ))
					{
						_plugin.storePersonalBest( pbest );
					}
					_plugin.storePlayer(hcp);
					// Only the player file is saved here; the high score and personal best files
					// are not saved by this handler.
					_plugin.saveHCPlayerFile();
				}
			}
		}
	}
	
	/*
	 * Listener for block break
	 */
	public void onBlockBreak( BlockBreakEvent event  )
	{
		Player p = event.getPlayer();
		String message = "";
		
		if (Utils.checkWorld(_plugin.getConfig(), p.getWorld().getName()) )
		{
			if (_plugin.getConfig().getBoolean("started"))
			{
				if (_plugin.getPlayerFile().contains("Players." + p.getName()))
				{
					// Collects whether the DIAMONDS or BLOCKS check changed the personal best, so
					// it is stored at most once.
					boolean update = false;
					HCPlayer hcp = (HCPlayer)_plugin.getPlayerFile().get("Players."+p.getName());
					HCAchievements ach = (HCAchievements)_plugin.getConfig().get("Achievements");
					HCPlayer pbest = (HCPlayer) _plugin.getPersonalBestFile().get("Players." + p.getName());
					
					if (pbest == null)
					{
						_plugin.storePersonalBest( hcp);
						pbest = hcp;
					}
					
					// Diamond ore counts both as a diamond (DIAMONDS) and as a broken block
					// (BLOCKS).
					if (event.getBlock().getType().equals(Material.DIAMOND_ORE))
					{
						hcp.incDiamonds();
						message = ach.checkAchievements(HighScores.DIAMONDS, hcp, event.getPlayer());
						if (!message.equals(""))
							event.getPlayer().sendMessage(message);
						message = HighScores.checkHighscore(HighScores.DIAMONDS, hcp, _plugin.getHighscoresFile());
						if (!message.equals(""))
							event.getPlayer().sendMessage(message);
						
						// The |= keeps an earlier change, so a false from the BLOCKS check cannot
						// cancel the personal best write.
						update |= pbest.update(HighScores.DIAMONDS, hcp);
					}
					
					hcp.incBlocks();
					message = ach.checkAchievements(HighScores.BLOCKS, hcp, event.getPlayer());
					
					if (!message.equals(""))
					{
						event.getPlayer().sendMessage(message);
					}
					message = HighScores.checkHighscore(HighScores.BLOCKS, hcp, _plugin.getHighscoresFile());
					
					if (!message.equals(""))
					{
						event.getPlayer().sendMessage(message);
					}
						
					
					update |= pbest.update(HighScores.BLOCKS, hcp );
					
					if (update)
					{
						_plugin.storePersonalBest(pbest);
					}
					_plugin.storePlayer(hcp);
					_plugin.saveHCPlayerFile();
				}
			}
		}
	}
}
