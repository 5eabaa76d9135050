// Stand-in for the game server that loads plug-ins: it loads one plug-in, enables it, runs
// console lines from its input, and disables the plug-in on "stop" or at the end of the input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads the one plug-in named by the plugin.yml on the given class loader, enables it, and turns
 * each console line into a console command, a player's command or a game event handed to the
 * plug-in. It disables the plug-in at "stop" or at the end of input. The real server instead loads
 * every plug-in jar in its plugins folder. Failures inside plug-in code are reported through
 * internalError and the loop goes on, while a line that cannot be run is reported by run.
 */
public class StandInServer {
	private final Server server;
	private final JavaPlugin plugin;
	private final CommandSender console;

	/** Loads the plug-in whose plugin.yml the loader holds; its data folder is plugins/<name> in folder. */
	public StandInServer(File folder, ClassLoader loader, PrintStream out) throws ReflectiveOperationException {
		server = new Server(out);
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(folder, "plugins/" + description.getName()));
		server.getPluginManager().addPermissionDefaults(description.getPermissionDefaults());
		console = new CommandSender() {
			public void sendMessage(String message) {
				server.print(message);
			}

			public String getName() {
				return "CONSOLE";
			}
		};
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%5$s%n");
		if (args.length != 1) {
			System.err.println("usage: java -jar bukkit-stand-in.jar <plug-in jar>");
			System.exit(2);
		}
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				StandInServer.class.getClassLoader());
		new StandInServer(new File("."), loader, System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Enables the plug-in, runs each line until "stop" or the end of input, then disables it. */
	public void run(BufferedReader in) throws IOException {
		plugin.onEnable();
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			try {
				execute(line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				server.print("Cannot run '" + line.trim() + "': " + e.getMessage());
			}
		}
		plugin.onDisable();
	}

	private void execute(String[] words) {
		if (words[0].isEmpty()) {
			return;
		}
		if (words[0].equals("login")) {
			Player player = new Player(server, words[1],
					new Location(server.getWorld(words.length > 2 ? words[2] : "world"), 0, 64, 0));
			server.addPlayer(player);
			server.print(player.getName() + " logged in at " + player.getLocation());
			return;
		}
		if (words[0].equals("as")) {
			runCommand(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
			return;
		}
		if (plugin.getCommand(words[0]) != null) {
			runCommand(console, words);
			return;
		}
		Player player = words.length > 1 ? player(words[1]) : null;
		switch (words[0]) {
		case "op":
			player.setOp(true);
			server.print(player.getName() + " is now an operator");
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(Material.valueOf(words[2]).getId(), Integer.parseInt(words[3]), (short) 0));
			server.print("Gave " + player.getName() + " " + words[3] + " " + words[2]);
			break;
		case "inventory":
			StringBuilder items = new StringBuilder(player.getName() + " has:");
			for (ItemStack stack : player.getInventory().getContents()) {
				items.append(" ").append(stack.getAmount()).append(" ").append(stack.getType());
			}
			server.print(items.toString());
			break;
		case "xp":
			player.setLevel(Integer.parseInt(words[2]));
			player.setTotalExperience(Integer.parseInt(words[3]));
			server.print(player.getName() + " has level " + words[2] + " and " + words[3] + " xp");
			break;
		case "move":
			move(new PlayerMoveEvent(player, player.getLocation(), location(player.getWorld().getName(), words, 2)));
			break;
		case "tp":
			move(new PlayerTeleportEvent(player, player.getLocation(), location(words[2], words, 3)));
			break;
		case "place":
			call(new BlockPlaceEvent(new Block(Material.valueOf(words[2])), player));
			break;
		case "break":
			call(new BlockBreakEvent(new Block(Material.valueOf(words[2])), player));
			break;
		case "kill":
			Entity creature = words[2].equals("creeper") ? new Creeper()
					: words[2].equals("zombie") ? new Monster() : words[2].equals("cow") ? new Animals() : null;
			if (creature == null) {
				throw new IllegalArgumentException("no creature called " + words[2]);
			}
			creature.setLastDamageCause(new EntityDamageByEntityEvent(player));
			call(new EntityDeathEvent(creature));
			break;
		case "die":
			call(new PlayerDeathEvent(player));
			break;
		case "respawn":
			// The respawn point here is always 0, 64, 0 in the player's current world, whereas the
			// real server uses the player's bed or the world's spawn.
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(player, new Location(player.getWorld(), 0, 64, 0));
			call(respawn);
			player.setLocation(respawn.getRespawnLocation());
			server.print(player.getName() + " respawns at " + player.getLocation());
			break;
		default:
			throw new IllegalArgumentException("unknown line");
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player called " + name + " is online");
		}
		return player;
	}

	private Location location(String world, String[] words, int first) {
		return new Location(server.getWorld(world), Double.parseDouble(words[first]),
				Double.parseDouble(words[first + 1]), Double.parseDouble(words[first + 2]));
	}

	/** The player ends at the event's destination unless a listener cancelled it. */
	private void move(PlayerMoveEvent event) {
		call(event);
		if (!event.isCancelled()) {
			event.getPlayer().setLocation(event.getTo());
		}
		server.print(event.getPlayer().getName() + " is at " + event.getPlayer().getLocation());
	}

	/** Hands the event to the plug-in; a failure in the plug-in is reported and the server goes on. */
	private void call(Event event) {
		try {
			server.getPluginManager().callEvent(event);
		} catch (RuntimeException e) {
			internalError(e);
		}
	}

	private void runCommand(CommandSender sender, String[] words) {
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			throw new IllegalArgumentException("unknown command");
		}
		try {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			internalError(e);
		}
	}

	private void internalError(RuntimeException e) {
		e.printStackTrace();
		server.print("An internal error occurred in the plug-in: " + e);
	}
}
