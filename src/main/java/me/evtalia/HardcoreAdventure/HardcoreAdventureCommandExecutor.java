/*
 * Handles the /hcadv command. onCommand picks a handler by the first argument, ignoring case, and
 * each handler checks permissions and argument counts before it reads or changes the plugin's
 * config, player, highscore and personal-best files through the shared plugin object. In most
 * handlers a sender that is a Player must hold the matching hcadv.* permission or be an op, while
 * the console (player null) skips that check. A named target goes through getOnlinePlayer, which
 * turns a typed name into one online player's exact name, or into an empty string after telling
 * the sender why. Join, add and revive all end in addPlayer, which creates and saves the player
 * entry, and list and help output go through printArray's eight-line pages.
 */
package me.evtalia.HardcoreAdventure;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no state of its own beyond the plugin reference; all lasting data lives in the files the
 * plugin exposes, so each command reads fresh values from them.
 */
public class HardcoreAdventureCommandExecutor implements CommandExecutor {

	/**
	 * Source of every config and data file and of the server; set once at construction and never
	 * replaced.
	 */
	private HardcoreAdventure _plugin;

	/**
	 * Package-private, so only code in this package can build the executor.
	 */
	HardcoreAdventureCommandExecutor(HardcoreAdventure plugin) {
		_plugin = plugin;
	}

	/**
	 * Returns whatever the chosen handler returns, and every handler shown returns true on all
	 * paths, so Bukkit never falls back to the usage message from plugin.yml.
	 */
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		// Stays null for the console or any other non-player sender; the handlers' permission
		// checks let a null player through.
		Player player = null;

		if (sender instanceof Player) {
			player = (Player) sender;
		}
		// Only the hcadv command is handled; any other command routed here falls through to return
		// true with no output.
		if (command.getName().equalsIgnoreCase("hcadv")) {

			// A bare /hcadv shows the first page of user help.
			if (args.length == 0) {
				return runBasicCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("join")) {
				return runJoinCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("add")) {
				return runAddCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("check")) {
				return runCheckCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("start")) {
				return runStartCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("stop")) {
				return runStopCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("addworld")) {
				return runAddWorldCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("removeworld")) {
				return runRemoveWorldCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("setrespawn")) {
				return runSetRespawnCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("setlives")) {
				return runLivesCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("info")) {
				return runInfoCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("list")) {
				return runListCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("stats")) {
				return runStatsCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("reload")) {
				return runReloadCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("ach")
					|| args[0].equalsIgnoreCase("achievements")) {
				// ach and achievements are aliases for the same handler.
				return runAchievementsCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("earned")) {
				return runEarnedCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("revive")) {
				return runReviveCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("save")) {
				return runSaveCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("load")) {
				return runLoadCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("reset")) {
				return runResetCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("resetach")) {
				return runResetAchCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("resetachvals")) {
				return runResetAchValsCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("highscores")) {
				return runHighscoresCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("best")) {
				return runBestCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("resetmvp")) {
				return runResetMVPCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("fixmeta")) {
				return runFixMetaCommand(sender, player, args);
			} else if (args[0].equalsIgnoreCase("help")) {
				return runHelpCommand(sender, player, args);
			} else
				return runHelpCommand(sender, player, args);
		}
		return true;
	}

	/**
	 * Shows paged user help, or the admin list when the second argument is admin; pages start at 1
	 * and printArray reports a page that is out of range.
	 */
	private boolean runHelpCommand(CommandSender sender, Player player,
			String[] args) {
		// Eleven user entries make two eight-line pages: page 1 shows entries 0 to 7, page 2 shows
		// entries 8 to 10.
		String[] helpList = {
				"/hcadv help [#] -- Displays this help",
				"/hcadv list [#] -- Displays current players in the adventure",
				"/hcadv join [player] -- Joins an adventure.",
				"/hcadv check [player] -- Checks if player is in the adventure",
				"/hcadv stats [player] -- Returns the stats for player",
				"/hcadv revive $player$ -- Revives given player",
				"/hcadv best [player] -- Gets a players best scores",
				"/hcadv earned [player] --Display achievements earned",
				"/hcadv earned all [player] -- Displays all achievements",
				"/hcadv ach -- Displays current achievements available.",
				"/hcadv highscores -- Displays the highscores for stats" };

		// Also eleven entries, so also two pages; shown only through /hcadv help admin [#].
		String[] adminlist = {
				"/hcadv add [player] -- Force adds player to list",
				"/hcadv load -- ADVANCED ONLY: Loads config files",
				"/hcadv reload -- ADVANCED ONLY: Loads config files",
				"/hcadv info -- Displays configuration settings for hardcore",
				"/hcadv start -- Starts a hardcore adventure",
				"/hcadv stop -- Stops a hardcore adventure",
				"/hcadv setrespawn -- Sets the default death respawn",
				"/hcadv setworld -- Sets the hardcore world",
				"/hcadv save -- Saves the configuration files to disk",
				"/hcadv setlives $#$ -- Sets default starting lives",
				"/hcadv resetachvals -- Resets achievement values" };

		// The console always passes; a player needs hcadv.help or op. The other handlers repeat
		// this check with their own permission node.
		if (player != null && !player.hasPermission("hcadv.help")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		// Both a bare /hcadv, routed here through runBasicCommand, and plain /hcadv help land here
		// and show page 1.
		if (args.length == 1 || args.length == 0) {

			sender.sendMessage(ChatColor.RED
					+ "Hardcore Adventure User Commands:");
			printArray(helpList, 1, sender);

			return true;
		}
		if (args.length > 1) {
			if (args[1].equalsIgnoreCase("admin")) {
				// A third argument is parsed as the admin page, e.g. /hcadv help admin 2 shows
				// admin entries 8 to 10; anything after it is ignored.
				if (args.length != 2) {

					try {
						int page = Integer.parseInt(args[2]);

						sender.sendMessage(ChatColor.RED
								+ "Hardcore Adventure User Commands:");
						printArray(adminlist, page, sender);
						return true;
					} catch (NumberFormatException ex) {
						sender.sendMessage(ChatColor.RED + "Incorrect Usage:");
						sender.sendMessage("/hcadv help admin [#]");
						return true;
					}
				} else {
					sender.sendMessage(ChatColor.RED
							+ "Hardcore Adventure Admin Commands:");
					printArray(adminlist, 1, sender);

					return true;
				}
			} else {
				// Any second argument other than admin must be a page number: /hcadv help 2 shows
				// user entries 8 to 10, and /hcadv help foo gets the usage hint.
				try {
					int page = Integer.parseInt(args[1]);

					sender.sendMessage(ChatColor.RED
							+ "Hardcore Adventure User Commands:");
					printArray(helpList, page, sender);

					return true;
				} catch (NumberFormatException ex) {
					sender.sendMessage(ChatColor.RED + "Incorrect Usage:");
					sender.sendMessage("/hcadv help [#]");
					return true;
				}
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect Usage:");
			sender.sendMessage("/hcadv help [#]");
			return true;
		}
	}

	private boolean runFixMetaCommand(CommandSender sender, Player player,
			String[] args) {

		String pname = "";

		if (player != null && !player.hasPermission("hcadv.fixmeta")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			if (args[1].equalsIgnoreCase("all")) {
				ConfigurationSection cs = _plugin.getPlayerFile()
						.getConfigurationSection("Players");
				// Keys are read one level deep, so each key is one player name directly under
				// Players.
				Set<String> players = cs.getKeys(false);
				// Copies the names into an array before looping, so the loop walks a fixed list
				// while entries are stored back.
				Object[] array = players.toArray();

				for (int i = 0; i < array.length; i++) {
					// Each value under Players must deserialize as an HCPlayer for the cast to
					// succeed.
					HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
							"Players." + array[i]);
					hcp.fixMeta();
					sender.sendMessage("Meta fixed for player: " + array[i]);
					_plugin.storePlayer(hcp);
				}
			} else {
				// The target must be online; when getOnlinePlayer returns an empty string it has
				// already messaged the sender.
				pname = getOnlinePlayer(sender, args[1]);

				if (pname.equals("")) {
					return true;
				}

				HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
						"Players." + pname);
				// An online player who never joined has no entry and gets a not-found message.
				if (hcp == null) {
					sender.sendMessage(pname + " not found in list");
					return true;
				}
				hcp.fixMeta();
				sender.sendMessage("Meta fixed for player: " + pname);
				_plugin.storePlayer(hcp);
			}

			// Reached only on the two-argument path, so the file is written once per command, not
			// once per player.
			_plugin.saveHCPlayerFile();
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv fixmeta [all]|[player]");
			return true;
		}
		return true;

	}

	/**
	 * Resets meta on player entries and clears the stored MVP from the highscores; the all form
	 * also resets every personal-best entry.
	 */
	private boolean runResetMVPCommand(CommandSender sender, Player player,
			String[] args) {

		String pname = "";

		if (player != null && !player.hasPermission("hcadv.resetmvp")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			if (args[1].equalsIgnoreCase("all")) {
				ConfigurationSection cs = _plugin.getPlayerFile()
						.getConfigurationSection("Players");
				// The personal-best file uses the same Players.<name> layout and holds HCPlayer
				// objects as well.
				ConfigurationSection cs2 = _plugin.getPersonalBestFile()
						.getConfigurationSection("Players");
				Set<String> players = cs.getKeys(false);
				Set<String> players2 = cs2.getKeys(false);
				Object[] array = players.toArray();
				Object[] array2 = players2.toArray();
				for (int i = 0; i < array.length; i++) {
					HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
							"Players." + array[i]);
					hcp.resetMeta();
					sender.sendMessage("Reset meta for player: " + array[i]);
					_plugin.storePlayer(hcp);
				}
				// Only the all form touches personal bests; a single-player reset changes just
				// that player's entry in the player file.
				for (int i = 0; i < array2.length; i++) {
					HCPlayer hcp = (HCPlayer) _plugin.getPersonalBestFile().get(
							"Players." + array2[i]);
					hcp.resetMeta();
					sender.sendMessage("Reset personal best meta for player: "
							+ array2[i]);
					_plugin.storePersonalBest(hcp);
				}
			} else {
				pname = getOnlinePlayer(sender, args[1]);

				if (pname.equals("")) {
					return true;
				}

				HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
						"Players." + pname);
				if (hcp == null) {
					sender.sendMessage(pname + " not found in list");
					return true;
				}
				hcp.resetMeta();
				sender.sendMessage("Reset meta for player: " + pname);
				_plugin.storePlayer(hcp);
			}

			_plugin.saveHCPlayerFile();
			// Setting a path to null removes it from a Bukkit configuration, so the MVP name and
			// score are cleared whichever form ran.
			_plugin.getHighscoresFile().set("Highscores.mvp.name", null);
			_plugin.getHighscoresFile().set("Highscores.mvp.score", null);
			_plugin.saveHCHighscoresFile();
			// Both of these files are saved in the single-player form too, where the personal-best
			// file was not changed.
			_plugin.saveHCPersonalBestFile();
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv resetmvp [all]|[player]");
			return true;
		}
		return true;

	}

	/**
	 * Shows a player's stored personal best from the personal-best file, defaulting to the sender.
	 */
	private boolean runBestCommand(CommandSender sender, Player player,
			String[] args) {

		String pname = "";
		if (player != null && !player.hasPermission("hcadv.best")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		// A named player must be online; with no name the sender's own record is used, and the
		// console, having no name of its own, gets the usage text.
		if (args.length == 2) {
			pname = getOnlinePlayer(sender, args[1]);
			if (pname.equals("")) {
				return true;
			}

		} else if (args.length == 1 && player != null) {
			pname = player.getName();
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv best [player]");

			return true;
		}

		HCPlayer p = (HCPlayer) _plugin.getPersonalBestFile().get(
				"Players." + pname);

		// A player with no personal-best entry gets a message instead of stats.
		if (p == null) {
			sender.sendMessage(ChatColor.RED + pname
					+ " does not have personal best.");
		} else {
			p.sendMessage(sender);
		}

		return true;
	}

	private boolean runHighscoresCommand(CommandSender sender, Player player,
			String[] args) {

		if (player != null && !player.hasPermission("hcadv.highscores")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		// Ordering and formatting are left to HighScores, which is given the highscores file
		// directly.
		HighScores.messageHighscores(sender, _plugin.getHighscoresFile());

		return true;
	}

	/**
	 * Restores the shared achievement values stored under Achievements in the main config, not any
	 * single player's progress, then writes the config.
	 */
	private boolean runResetAchValsCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.resetachvals")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}
		// The Achievements entry must deserialize as an HCAchievements object.
		HCAchievements ach = (HCAchievements) _plugin.getConfig().get(
				"Achievements");

		ach.resetAchVals();
		_plugin.storeAchievements(ach);

		sender.sendMessage("Achievement values reset to defaults");

		_plugin.saveHCConfig();
		return true;
	}

	/**
	 * Clears per-player achievement stats through resetAch, for one online player or for every
	 * entry with all, then saves the player file once.
	 */
	private boolean runResetAchCommand(CommandSender sender, Player player,
			String[] args) {

		String pname = "";

		if (player != null && !player.hasPermission("hcadv.resetach")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			if (args[1].equalsIgnoreCase("all")) {
				ConfigurationSection cs = _plugin.getPlayerFile()
						.getConfigurationSection("Players");
				Set<String> players = cs.getKeys(false);
				Object[] array = players.toArray();

				for (int i = 0; i < array.length; i++) {
					HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
							"Players." + array[i]);
					hcp.resetAch();
					sender.sendMessage("Reset achievement stats for player: "
							+ array[i]);
					_plugin.storePlayer(hcp);
				}
			} else {
				pname = getOnlinePlayer(sender, args[1]);

				if (pname.equals("")) {
					return true;
				}

				HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
						"Players." + pname);
				if (hcp == null) {
					sender.sendMessage(pname + " not found in list");
					return true;
				}
				hcp.resetAch();
				sender.sendMessage("Reset achievement stats for player: "
						+ pname);
				_plugin.storePlayer(hcp);
			}

			_plugin.saveHCPlayerFile();
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv resetach [all]|[player]");
			return true;
		}
		return true;

	}

	/**
	 * Same flow as resetach but calls resetStats; entries stay under Players, so players remain in
	 * the adventure with their stats reset.
	 */
	private boolean runResetCommand(CommandSender sender, Player player,
			String[] args) {

		String pname = "";

		if (player != null && !player.hasPermission("hcadv.reset")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			if (args[1].equalsIgnoreCase("all")) {
				ConfigurationSection cs = _plugin.getPlayerFile()
						.getConfigurationSection("Players");
				Set<String> players = cs.getKeys(false);
				Object[] array = players.toArray();

				for (int i = 0; i < array.length; i++) {
					HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
							"Players." + array[i]);
					hcp.resetStats();
					sender.sendMessage("Reset stats for player: " + array[i]);
					_plugin.storePlayer(hcp);
				}
			} else {
				pname = getOnlinePlayer(sender, args[1]);

				if (pname.equals("")) {
					return true;
				}

				HCPlayer hcp = (HCPlayer) _plugin.getPlayerFile().get(
						"Players." + pname);
				if (hcp == null) {
					sender.sendMessage(pname + " not found in list");
					return true;
				}
				hcp.resetStats();
				sender.sendMessage("Reset stats for player: " + pname);
				_plugin.storePlayer(hcp);

			}
			_plugin.saveHCPlayerFile();
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv reset [all]|[player]");
			return true;
		}
		return true;

	}

	/**
	 * Reads the config, player, highscores and personal-best files, in that order, through the
	 * plugin's four load methods.
	 */
	private boolean runLoadCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.load")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}
		_plugin.loadConfigFile();
		_plugin.loadPlayerFile();
		_plugin.loadHighscoresFile();
		_plugin.loadPersonalBestFile();

		sender.sendMessage("Config files loaded from disk");
		return true;
	}

	/**
	 * Writes the config, player, highscores and personal-best files through the plugin's save
	 * methods, in the same order as load.
	 */
	private boolean runSaveCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.save")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}
		_plugin.saveHCConfig();
		_plugin.saveHCPlayerFile();
		_plugin.saveHCHighscoresFile();
		_plugin.saveHCPersonalBestFile();
		sender.sendMessage("Config files saved to disk");
		return true;
	}

	/**
	 * Lets a player already in the adventure spend the configured revive item to put an online
	 * player who has no entry back in, with default lives from the config.
	 */
	private boolean runReviveCommand(CommandSender sender, Player player,
			String[] args) {
		String pname = "";

		if (player != null && !player.hasPermission("hcadv.revive")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			// The reviver must have an entry under Players; the console and players outside the
			// adventure both get the not-playing message from the else branch.
			if (player != null && _plugin.getPlayerFile().contains("Players." + player.getName())) {

				HCAchievements ach = (HCAchievements) _plugin.getConfig().get(
						"Achievements");
				// The cost comes from HCAchievements; contains checks that stacks of that item
				// type add up to at least the required amount, e.g. 3 can be split over several
				// stacks.
				ItemStack item = ach.getReviveRequirements();

				if (!player.getInventory().contains(item.getTypeId(),
						item.getAmount())) {
					sender.sendMessage(ChatColor.RED + "Need " + ChatColor.YELLOW + item.getAmount()+ " "
							+ ChatColor.GREEN + item.getType().name() + ChatColor.RED
							+ " to revive player.");
					return true;
				}

				// The item check runs before the name lookup, so a reviver without the item never
				// learns whether the name matched.
				pname = getOnlinePlayer(sender, args[1]);

				if (pname.equals("")) {
					return true;
				}
				// The reviver is always in the list at this point, so this check runs first to
				// give a clearer message than the already-alive one.
				if(pname.equals(player.getName())){
					sender.sendMessage(ChatColor.RED + "You cannot use revive on yourself");
					return true;
				}
				
				ConfigurationSection file = _plugin.getPlayerFile()
						.getConfigurationSection("Players");
				Set<String> players = file.getKeys(false);
				Object[] array = players.toArray();

				// Having an entry under Players counts as alive; only players without one can be
				// revived.
				for (int i = 0; i < array.length; i++) {
					if (pname.equals(array[i].toString())) {
						sender.sendMessage("Player " + pname
								+ " is already alive.");
						sender.sendMessage(ChatColor.RED
								+ "You can only use revive on players not in the adventure.");
						return true;
					}
				}

				if (addPlayer(pname)) {
					// The item is taken only after addPlayer has created the entry, so a failed
					// add costs nothing.
					player.getInventory().removeItem(new ItemStack[] { item });
					// getPlayer looks up the exact name that getOnlinePlayer returned, so the
					// target is the one the sender confirmed.
					_plugin.getServer()
							.getPlayer(pname)
							.sendMessage(
									ChatColor.RED
											+ "You have been revived by "
											+ ChatColor.GOLD
											+ sender.getName()
											+ ChatColor.RED
											+ " you may now play hardcore.");
					sender.sendMessage("Player " + pname
							+ " has been revived and may enter the adventure.");
				} else {
					sender.sendMessage("Player: " + pname
							+ " is already on the list and cannot be revived.");
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Player " + sender.getName()
						+ " is not currently playing hardcore.");
				return true;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv revive $playerName$");
			return true;
		}

		return true;
	}

	/**
	 * Shows a player's achievements through messageAchievements: details is 0 for the plain form
	 * and 1 for the all form.
	 */
	private boolean runEarnedCommand(CommandSender sender, Player player,
			String[] args) {

		String pname = "";
		int details = 0;

		HCPlayer p = new HCPlayer();

		if (player != null && !player.hasPermission("hcadv.earned")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		// Forms: earned shows your own at level 0, earned all shows your own at level 1, earned
		// <name> shows a target at level 0, earned all <name> shows a target at level 1.
		if (args.length == 1) {
			pname = player.getName();
		} else if (args.length == 2) {
			if (args[1].equalsIgnoreCase("all")) {
				pname = player.getName();
				details = 1;
			} else {
				pname = getOnlinePlayer(sender, args[1]);

				if (pname.equals("")) {
					return true;
				}

				details = 0;
			}
		} else if (args.length == 3) {
			// With three arguments the second must be all, so earned x y is rejected.
			if (!args[1].equalsIgnoreCase("all")) {
				sender.sendMessage(ChatColor.RED + "Incorrect usage:");
				sender.sendMessage("   /hcadv earned [all] [player]");
				return true;
			}
			pname = getOnlinePlayer(sender, args[2]);

			if (pname.equals("")) {
				return true;
			}

			details = 1;
		}

		// Replaces the placeholder HCPlayer built above with the stored entry, which is null for a
		// player who never joined.
		p = (HCPlayer) (_plugin.getPlayerFile().get("Players." + pname));

		if (p == null) {
			sender.sendMessage(pname + " not found in list");
		} else {
			p.messageAchievements(sender, details);
		}

		return true;
	}

	/**
	 * Lists the achievement definitions held in the main config's Achievements entry.
	 */
	private boolean runAchievementsCommand(CommandSender sender,
			Player player, String[] args) {

		if (player != null && !player.hasPermission("hcadv.achievements")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		HCAchievements ach = (HCAchievements) _plugin.getConfig().get(
				"Achievements");

		ach.sendMessage(sender);
		return true;
	}

	/**
	 * Uses the plugin's single reloadConfigs call, not the four separate loads that load performs.
	 */
	private boolean runReloadCommand(CommandSender sender, Player player,
			String[] args) {

		if (player != null && !player.hasPermission("hcadv.reload")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		_plugin.reloadConfigs();
		sender.sendMessage("Config files reloaded from disk");
		return true;
	}

	/**
	 * Prints a player's stats from the player file, defaulting to the sender; the console must
	 * name an online player.
	 */
	private boolean runStatsCommand(CommandSender sender, Player player,
			String[] args) {
		String pname;
		HCPlayer p = new HCPlayer();

		if (player != null && !player.hasPermission("hcadv.stats")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			pname = getOnlinePlayer(sender, args[1]);
			if (pname.equals("")) {
				return true;
			}

		} else if (args.length == 1 && player != null) {
			pname = player.getName();
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv stats [player]");
			return true;
		}

		p = (HCPlayer) (_plugin.getPlayerFile().get("Players." + pname));
		// An online player without an entry gets a not-found message instead of stats.
		if (p == null) {
			sender.sendMessage(pname + " not found in list");
		} else {
			p.sendMessage(sender);
		}
		return true;
	}

	/**
	 * Lists the names under Players in the player file, eight per page; with no page argument page
	 * 1 is shown.
	 */
	private boolean runListCommand(CommandSender sender, Player player,
			String[] args) {

		if (player != null && !player.hasPermission("hcadv.list")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 1) {
			ConfigurationSection file = _plugin.getPlayerFile()
					.getConfigurationSection("Players");
			Set<String> players = file.getKeys(false);
			Object[] array = players.toArray();
			sender.sendMessage(ChatColor.RED + "Active Hardcore Players:");
			printArray(array, 1, sender);

			return true;
		}

		else if (args.length == 2) {

			try {
				// The page is parsed before the file is read, so a bad number skips the lookup and
				// gets the usage hint.
				int page = Integer.parseInt(args[1]);
				ConfigurationSection file = _plugin.getPlayerFile()
						.getConfigurationSection("Players");
				Set<String> players = file.getKeys(false);
				Object[] array = players.toArray();
				sender.sendMessage(ChatColor.RED + "Active Hardcore Players:");
				printArray(array, page, sender);
				return true;
			} catch (NumberFormatException ex) {
				sender.sendMessage(ChatColor.RED + "Incorrect Usage:");
				sender.sendMessage("/hcadv list [#]");
				return true;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect Usage:");
			sender.sendMessage("/hcadv list [#]");
			return true;
		}
	}

	/**
	 * Reads the current settings from the main config and prints them without changing anything.
	 */
	private boolean runInfoCommand(CommandSender sender, Player player,
			String[] args) {

		if (player != null && !player.hasPermission("hcadv.info")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		String world = "";
		boolean started = _plugin.getConfig().getBoolean("started");
		List<String> worlds = _plugin.getConfig().getStringList("world");

		// An empty or absent world list is reported as all worlds.
		if (worlds == null || worlds.size() == 0) {
			world = "ALL worlds (use /hcadv addworld to specify)";
		} else {
			Object[] worlda = worlds.toArray();
			// Joins the names with commas and no trailing separator, e.g. [world, nether] becomes
			// world, nether.
			for (int i = 0; i < worlda.length; i++) {
				world += worlda[i].toString();
				if (i < worlda.length - 1) {
					world += ", ";
				}
			}
		}

		boolean random = _plugin.getConfig().getBoolean("random");
		// Keys that are missing read as 0, false or null by Bukkit's configuration rules unless
		// defaults are supplied.
		int lives = _plugin.getConfig().getInt("lives");
		String respawn = _plugin.getConfig().getString("respawn.world");
		double x = _plugin.getConfig().getDouble("respawn.x");
		double y = _plugin.getConfig().getDouble("respawn.y");
		double z = _plugin.getConfig().getDouble("respawn.z");
		sender.sendMessage(ChatColor.RED + "Hardcore Adventure Configuration Info:");
		sender.sendMessage("Adventure started: " + started);
		sender.sendMessage("Hardcore world: " + world);
		sender.sendMessage("Random enabled: " + random);
		sender.sendMessage("Default Lives: " + lives);
		sender.sendMessage("Respawn World [x,y,z]: " + respawn + " [" + x + ","
				+ y + "," + z + "]");
		return true;
	}

	/**
	 * Stores any parsed integer as the default lives, zero and negative values included; addPlayer
	 * gives each new entry this value.
	 */
	private boolean runLivesCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.setlives")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 2) {
			try {
				// parseInt throws before set runs, so a bad value leaves the old setting in place.
				_plugin.getConfig().set("lives", Integer.parseInt(args[1]));
				_plugin.saveConfig();
				sender.sendMessage("Default lives set to " + args[1] + ".");
				return true;
			} catch (NumberFormatException ex) {
				sender.sendMessage(ChatColor.RED + "Incorrect usage:");
				sender.sendMessage("   /hcadv setlives $nlives$");
				return true;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv setlives $nlives$");
			return true;
		}
	}

	/**
	 * Saves the sender's current world name and x, y and z as the death respawn point; facing
	 * direction is not stored.
	 */
	private boolean runSetRespawnCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.setrespawn")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		// A location is needed, so the console is refused, after the permission check has let it
		// through.
		if (player == null) {
			sender.sendMessage(ChatColor.RED + "Only a player can set the respawn location.");
			return true;
		}

		String world = player.getLocation().getWorld().getName();
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();

		_plugin.getConfig().set("respawn.world", world);
		_plugin.getConfig().set("respawn.x", x);
		_plugin.getConfig().set("respawn.y", y);
		_plugin.getConfig().set("respawn.z", z);
		_plugin.saveConfig();

		sender.sendMessage("Respawn location set to world: '" + world + "': "
				+ x + ", " + y + ", " + z + ".");

		return true;
	}

	/**
	 * Removes a world from the hardcore list: the sender's current world with no argument, or the
	 * named world.
	 */
	private boolean runRemoveWorldCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.removeworld")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 1) {
			String world = player.getLocation().getWorld().getName();

			List<String> worlds = _plugin.getConfig().getStringList("world");

			if (worlds == null) {
				sender.sendMessage(ChatColor.RED
						+ "No worlds found, please you /hcadv addworld");
				return true;
			}

			// List.remove drops only the first matching name and does nothing when the name is
			// absent; the success message is sent either way.
			worlds.remove(world);
			_plugin.getConfig().set("world", worlds);
			_plugin.saveConfig();

			sender.sendMessage("Hardcore world '" + world + "' removed.");
			return true;
		} else if (args.length == 2) {
			List<String> worlds = _plugin.getConfig().getStringList("world");

			if (worlds == null) {
				sender.sendMessage(ChatColor.RED
						+ "No worlds found, please you /hcadv addworld");
				return true;
			}

			// The name is compared exactly, so it must match the stored text including case.
			worlds.remove(args[1]);
			_plugin.getConfig().set("world", worlds);
			_plugin.saveConfig();

			sender.sendMessage("Hardcore world '" + args[1] + "' removed.");
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv setworld [worldname]");
			return true;
		}

	}

	/**
	 * Appends a world to the hardcore list: the sender's current world with no argument, or the
	 * named world. Nothing checks for duplicates, so adding a name twice stores it twice.
	 */
	private boolean runAddWorldCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.addworld")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 1) {
			String world = player.getLocation().getWorld().getName();
			List<String> worlds = _plugin.getConfig().getStringList("world");

			// Starts a new list when none is stored, so the first addworld creates the key.
			if (worlds == null) {
				worlds = new ArrayList<String>();
			}

			worlds.add(world);
			_plugin.getConfig().set("world", worlds);
			_plugin.saveConfig();

			sender.sendMessage("Hardcore world '" + world + "' added.");
			return true;
		} else if (args.length == 2) {
			List<String> worlds = _plugin.getConfig().getStringList("world");

			if (worlds == null) {
				worlds = new ArrayList<String>();
			}

			worlds.add(args[1]);
			_plugin.getConfig().set("world", worlds);
			_plugin.saveConfig();

			sender.sendMessage("Hardcore world '" + args[1] + "' added.");
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv setworld [worldname]");
			return true;
		}

	}

	/**
	 * Clears the started flag so that join accepts players again.
	 */
	private boolean runStopCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.stop")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		_plugin.getConfig().set("started", false);
		_plugin.saveConfig();

		sender.sendMessage("The adventure has stopped.");
		return true;
	}

	/**
	 * Sets the started flag, after which join refuses new players; add and revive do not read the
	 * flag.
	 */
	private boolean runStartCommand(CommandSender sender, Player player,
			String[] args) {
		if (player != null && !player.hasPermission("hcadv.start")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		_plugin.getConfig().set("started", true);
		_plugin.saveConfig();

		sender.sendMessage("The adventure has started.");
		return true;
	}

	/**
	 * Reports whether a player has an entry under Players, which is what being in the adventure
	 * means here.
	 */
	private boolean runCheckCommand(CommandSender sender, Player player,
			String[] args) {
		String pname = "";

		if (player != null && !player.hasPermission("hcadv.check")
				&& !player.isOp()) {
			sender.sendMessage(ChatColor.RED
					+ "Insufficient permissions for this command");
			return true;
		}

		if (args.length == 1) {
			if (_plugin.getPlayerFile().contains("Players." + player.getName())) {
				sender.sendMessage(ChatColor.RED + player.getName()
						+ " is in the adventure.");
				return true;
			} else {
				sender.sendMessage(ChatColor.RED + player.getName()
						+ " is not in the adventure.");
				return true;
			}
		} else if (args.length == 2) {
			pname = getOnlinePlayer(sender, args[1]);
			if (pname.equals("")) {
				return true;
			}

			if (_plugin.getPlayerFile().contains("Players." + pname)) {
				// The reply echoes the name as typed, while the lookup used the full matched name.
				sender.sendMessage(ChatColor.RED + args[1]
						+ " is in the adventure.");
				return true;
			} else {
				sender.sendMessage(ChatColor.RED + args[1]
						+ " is not in the adventure.");
				return true;
			}
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv check [player]");
			return true;
		}
	}

	/**
	 * Force-adds a player whether or not the adventure has started: adding yourself needs
	 * hcadv.add, adding someone else needs hcadv.add.player.
	 */
	private boolean runAddCommand(CommandSender sender, Player player,
			String[] args) {
		String pname = "";

		if (args.length == 1) {

			if (player != null && !player.hasPermission("hcadv.add")
					&& !player.isOp()) {
				sender.sendMessage(ChatColor.RED
						+ "Insufficient permissions for this command");
				return true;
			}

			pname = player.getName();
			if (addPlayer(pname)) {
				sender.sendMessage(ChatColor.RED + "Player " + pname
						+ " added to the adventure.");
			} else {
				sender.sendMessage(ChatColor.RED + "Player: " + pname
						+ " is already on the list.");
			}

			return true;
		} else if (args.length == 2) {

			if (player != null && !player.hasPermission("hcadv.add.player")
					&& !player.isOp()) {
				sender.sendMessage(ChatColor.RED
						+ "Insufficient permissions for this command");
				return true;
			}

			pname = getOnlinePlayer(sender, args[1]);

			if (pname.equals("")) {
				return true;
			}

			if (addPlayer(pname)) {
				sender.sendMessage(ChatColor.RED + "Player " + pname
						+ " added to the adventure.");

				// Only a player who got a new entry is told who added them.
				_plugin.getServer()
						.getPlayer(pname)
						.sendMessage(
								ChatColor.RED + "You have been added by "
										+ ChatColor.GOLD + sender.getName()
										+ ChatColor.RED
										+ " you may now play hardcore.");

			} else {
				sender.sendMessage("Player: " + pname
						+ " is already on the list.");
			}
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv add [player]");
			return true;
		}
	}

	/**
	 * Works like add but is refused once the adventure has started, and checks hcadv.join or
	 * hcadv.join.player instead.
	 */
	private boolean runJoinCommand(CommandSender sender, Player player,
			String[] args) {

		// The started check runs before any permission check, so every sender gets the
		// already-started reply.
		if (_plugin.getConfig().getBoolean("started") == true) {
			sender.sendMessage("An adventure has already started.");
			return true;
		}

		String pname = "";
		if (args.length == 1) {

			if (player != null && !player.hasPermission("hcadv.join")
					&& !player.isOp()) {
				sender.sendMessage(ChatColor.RED
						+ "Insufficient permissions for this command");
				return true;
			}

			pname = player.getName();
			if (addPlayer(pname)) {
				sender.sendMessage(ChatColor.RED + "Player " + pname
						+ " joined the adventure.");
			} else {
				sender.sendMessage(ChatColor.RED + "Player: " + pname
						+ " is already on the list.");
			}

			return true;
		} else if (args.length == 2) {

			if (player != null && !player.hasPermission("hcadv.join.player")
					&& !player.isOp()) {
				sender.sendMessage(ChatColor.RED
						+ "Insufficient permissions for this command");
				return true;
			}

			pname = getOnlinePlayer(sender, args[1]);

			if (pname.equals("")) {
				return true;
			}

			if (addPlayer(pname)) {
				sender.sendMessage(ChatColor.RED + "Player " + pname
						+ " joined the adventure.");

				_plugin.getServer()
						.getPlayer(pname)
						.sendMessage(
								ChatColor.RED + "You have been added by "
										+ ChatColor.GOLD + sender.getName()
										+ ChatColor.RED
										+ " you may now play hardcore.");

			} else {
				sender.sendMessage("Player: " + pname
						+ " is already on the list.");
			}
			return true;
		} else {
			sender.sendMessage(ChatColor.RED + "Incorrect usage:");
			sender.sendMessage("   /hcadv join [player]");
			return true;
		}
	}

	/**
	 * Handles a bare /hcadv; help treats zero arguments the same as /hcadv help.
	 */
	private boolean runBasicCommand(CommandSender sender, Player player,
			String[] args) {
		return runHelpCommand(sender, player, args);
	}

	/**
	 * Creates a Players.<name> entry with the configured default lives, e.g. lives 3 gives a new
	 * HCPlayer with 3, and saves the player file at once. Returns false and changes nothing when
	 * the entry exists; callers use this to pick their reply.
	 */
	private boolean addPlayer(String player) {

		if (!_plugin.getPlayerFile().contains("Players." + player)) {
			HCPlayer p = new HCPlayer(player);
			p.setLives(_plugin.getConfig().getInt("lives"));
			_plugin.getPlayerFile().set("Players." + player, p);
			_plugin.saveHCPlayerFile();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sends one page of up to eight entries, after a header naming the page and the total number
	 * of pages.
	 */
	private void printArray(Object[] array, int page, CommandSender sender) {
		int lines = 8;
		int pages;
		
		// Fewer than eight entries, none included, count as one page; otherwise pages =
		// ceil(length / 8), e.g. 20 names give ceil(2.5) = 3 pages.
		if(array.length<lines){
			pages = 1;
		}else{
			pages = (int) Math.ceil(array.length / (double) lines);
		}

		// A page past the end, or below 1, prints only the page count and no entries.
		if (page > pages || page < 1) {
			sender.sendMessage(ChatColor.YELLOW + " There are only " + pages
					+ " pages available.");
			return;
		}

		sender.sendMessage(ChatColor.LIGHT_PURPLE + "Displaying page "
				+ ChatColor.GOLD + page + ChatColor.LIGHT_PURPLE + " out of "
				+ ChatColor.GOLD + pages);

		// Page p covers indices 8(p-1) through 8p-1; on page 3 of 20 names it prints indices 16 to
		// 19 and returns at index 20.
		for (int i = lines * (page - 1); i < page * lines; i++) {

			System.out.println(i);
			if (i >= array.length) {
				return;
			}
			sender.sendMessage(ChatColor.GREEN + array[i].toString());
		}
	}

	/**
	 * Turns a typed name into exactly one online player's full name using the server's matching,
	 * which also accepts partial names. Returns an empty string after messaging the sender when
	 * nobody matches or several players do, and every caller stops on that empty string.
	 */
	private String getOnlinePlayer(CommandSender sender, String player) {
		List<Player> players = _plugin.getServer().matchPlayer(player);

		if (players.size() == 1) {
			return players.get(0).getName();
		} else if (players.size() == 0) {
			sender.sendMessage(player + " does not match anyone online");
			return "";
		} else {
			// Lists every match so the sender can retype a longer name.
			sender.sendMessage(player
					+ " matches too many people online: ");
			for (int i = 0; i < players.size(); i++) {
				sender.sendMessage("     " + players.get(i).getName());
			}
			return "";
		}
	}
}
