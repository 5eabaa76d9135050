// Stand-in for the game server's API: a world, whose weather calls only print what they did.
package org.bukkit;

public class World {
	private final Server server;
	private final String name;

	public World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void strikeLightningEffect(Location where) {
		server.print("Lightning strikes " + where);
	}

	public void setThunderDuration(int ticks) {
		server.print("Thunder in " + name + " lasts " + ticks + " ticks");
	}

	public void setThundering(boolean thundering) {
		server.print("Thundering in " + name + ": " + thundering);
	}
}
