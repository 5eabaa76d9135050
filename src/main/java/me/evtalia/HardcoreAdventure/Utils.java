/*
 * Decides whether a world name belongs to the "world" list in config, matched without regard to
 * case. An absent or empty list makes every world match.
 */
package me.evtalia.HardcoreAdventure;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class Utils {
	  
	public static boolean checkWorld(FileConfiguration config, String world) {
		boolean ret = false;
	    
		List<String> worlds = config.getStringList("world");
	    if (worlds != null && worlds.size() != 0) {
	    	Object[] warray = worlds.toArray();
	    	for (int i = 0; i < warray.length; i++) {
	    		// The OR keeps scanning after a match, so the result is true if any entry matches.
	    		ret |= world.equalsIgnoreCase(warray[i].toString());
	    	}
	    } else
	    	ret = true;
	    
	    return ret;
	}
}
