// Stand-in for the game server's API: the online players, the worlds and the plug-in manager of
// the stand-in server, which prints everything it is told to show.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new HashMap<String, World>();

	public Server(PrintStream out) {
		this.out = out;
	}

	/** Prints one line of output, without its colour codes. */
	public void print(String text) {
		out.println(text.replaceAll("\u00A7.", ""));
		out.flush();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void addPlayer(Player player) {
		players.put(player.getName().toLowerCase(), player);
	}

	public Player getPlayer(String name) {
		List<Player> matches = matchPlayer(name);
		return matches.size() == 1 ? matches.get(0) : null;
	}

	/** An exact name, ignoring case, matches alone; otherwise every name that starts with the text. */
	public List<Player> matchPlayer(String name) {
		List<Player> matches = new ArrayList<Player>();
		Player exact = players.get(name.toLowerCase());
		if (exact != null) {
			matches.add(exact);
			return matches;
		}
		for (Player player : players.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				matches.add(player);
			}
		}
		return matches;
	}

	/** Every world name exists: a world is made the first time it is named. */
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, n -> new World(this, n));
	}

	public int broadcastMessage(String message) {
		print("[broadcast] " + message);
		return players.size();
	}
}
