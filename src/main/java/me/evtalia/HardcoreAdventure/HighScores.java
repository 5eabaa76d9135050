/*
 * Keeps one record holder per statistic in a highscore configuration, each stored as a name and
 * score pair under "Highscores.<stat>". The first checkHighscore compares a player's current
 * totals against every stored score and sends messages itself. The second checks one statistic
 * picked by the int constants and returns the message text for the caller to send. Both overwrite
 * any score the player strictly beats and then check the mvp entry last. messageHighscores reads
 * the same keys back and lists them to a command sender. Changes are made with set on the passed
 * FileConfiguration only; nothing here writes it to disk.
 */
package me.evtalia.HardcoreAdventure;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class HighScores {
	/**
	 * Selectors for the int overload of checkHighscore, where each value picks one switch case.
	 * META has no case there, so passing it, like any other unlisted value, returns an empty
	 * string without touching the file. messageHighscores does not use these constants.
	 */
	public static final int LEVEL = 0;
	public static final int BLOCKS = 1;
	public static final int PLACED = 2;
	public static final int MONSTERS = 3;
	public static final int DIAMONDS = 4;
	public static final int METERS = 5;
	public static final int CREEPERS = 6;
	public static final int ANIMALS = 7;
	public static final int XP = 8;
	public static final int META = 9;

	/**
	 * Checks every statistic in turn, and a hit on one does not stop the rest, so one call can
	 * send several messages. A record moves only when the stored score is strictly lower, so a tie
	 * keeps the current holder. The congratulation is sent only when the stored name differs from
	 * the player's, so a player raising their own record updates the score silently. Example:
	 * level 12 stored under another name and hcp level 15 gives name and score replaced and a
	 * message sent.
	 */
	public static void checkHighscore (Player player, HCPlayer hcp, FileConfiguration highscoreFile) {
		String new_name  = hcp.getName();
		String message = "";
		String old_name = "";
		int old_score = 0;
		double old_travel = 0.0;

		// update level
		old_name = highscoreFile.getString("Highscores.level.name");
		// A missing score key reads as 0 and a missing name as null. With no entry yet, any level
		// above 0 takes the record, and because the name cannot equal null the congratulation is
		// sent.
		old_score = highscoreFile.getInt("Highscores.level.score");
		if (old_score < hcp.getLevel()) {
			highscoreFile.set("Highscores.level.name", new_name);
			highscoreFile.set("Highscores.level.score", hcp.getLevel());
			if (!new_name.equals(old_name)) {
				message =  ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the level highscore!";
				player.sendMessage(message);
			}
		}

		// update blocks
		old_name = highscoreFile.getString("Highscores.blocks.name");
		old_score = highscoreFile.getInt("Highscores.blocks.score");
		if (old_score < hcp.getBlocks()) {
			highscoreFile.set("Highscores.blocks.name", new_name);
			highscoreFile.set("Highscores.blocks.score", hcp.getBlocks());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the block breaker highscore!";
				player.sendMessage(message);
			}
		}

		// update placed
		old_name = highscoreFile.getString("Highscores.placed.name");
		old_score = highscoreFile.getInt("Highscores.placed.score");
		if (old_score < hcp.getPlaced()) {
			highscoreFile.set("Highscores.placed.name", new_name);
			highscoreFile.set("Highscores.placed.score", hcp.getPlaced());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the block placer highscore!";
				player.sendMessage(message);
			}
		}

		// update monsters
		old_name = highscoreFile.getString("Highscores.monsters.name");
		old_score = highscoreFile.getInt("Highscores.monsters.score");
		if (old_score < hcp.getMonsters()) {
			highscoreFile.set("Highscores.monsters.name", new_name);
			highscoreFile.set("Highscores.monsters.score", hcp.getMonsters());
			if (!new_name.equals(old_name)) {
			message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
					"! You have overtaken the monster slaying highscore!";
			player.sendMessage(message);
			}
		}

		// update diamonds
		old_name = highscoreFile.getString("Highscores.diamonds.name");
		old_score = highscoreFile.getInt("Highscores.diamonds.score");
		if (old_score < hcp.getDiamonds()) {
			highscoreFile.set("Highscores.diamonds.name", new_name);
			highscoreFile.set("Highscores.diamonds.score", hcp.getDiamonds());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the diamond breaker highscore!";
				player.sendMessage(message);
			}
		}

		// update meters
		old_name = highscoreFile.getString("Highscores.meters.name");
		// Distance is a double, so it is read with getDouble into old_travel rather than the int
		// old_score, keeping fractional meters in the comparison.
		old_travel = highscoreFile.getDouble("Highscores.meters.score");
		if (old_travel < hcp.getMeters()) {
			highscoreFile.set("Highscores.meters.name", new_name);
			highscoreFile.set("Highscores.meters.score", hcp.getMeters());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the meters traveled highscore!";
				player.sendMessage(message);
			}
		}

		// update creepers
		old_name = highscoreFile.getString("Highscores.creepers.name");
		old_score = highscoreFile.getInt("Highscores.creepers.score");
		if (old_score < hcp.getCreepers()) {
			highscoreFile.set("Highscores.creepers.name", new_name);
			highscoreFile.set("Highscores.creepers.score", hcp.getCreepers());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the creeper slayer highscore!";
				player.sendMessage(message);
			}
		}

		// update animals
		old_name = highscoreFile.getString("Highscores.animals.name");
		old_score = highscoreFile.getInt("Highscores.animals.score");
		if (old_score < hcp.getAnimals()) {
			highscoreFile.set("Highscores.animals.name", new_name);
			highscoreFile.set("Highscores.animals.score", hcp.getAnimals());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the animal cruelty highscore!";
				player.sendMessage(message);
			}
		}

		// update xp
		old_name = highscoreFile.getString("Highscores.xp.name");
		old_score = highscoreFile.getInt("Highscores.xp.score");
		if (old_score < hcp.getXp()) {
			highscoreFile.set("Highscores.xp.name", new_name);
			highscoreFile.set("Highscores.xp.score", hcp.getXp());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
						"! You have overtaken the xp highscore!";
				player.sendMessage(message);
			}
		}

		// meta update last
		old_name = highscoreFile.getString("Highscores.mvp.name");
		// The mvp entry is compared after all the others, against getMeta and as a double. Its
		// message is a single fixed line without the player's name.
		old_travel = highscoreFile.getDouble("Highscores.mvp.score");
		if (old_travel < hcp.getMeta()) {
			highscoreFile.set("Highscores.mvp.name", new_name);
			highscoreFile.set("Highscores.mvp.score", hcp.getMeta());
			if (!new_name.equals(old_name)) {
				message = ChatColor.RED + "YOU ARE THE NEW MVP!";
				player.sendMessage(message);
			}
		}
	}
	/**
	 * Checks only the statistic named by stat, then the mvp entry, and returns the text instead of
	 * sending it. An empty result means there is nothing to show, yet the stored score may still
	 * have risen, for example when the player already held that record.
	 */
	public static String checkHighscore (int stat , HCPlayer hcp, FileConfiguration highscoreFile) {
		String new_name  = hcp.getName();
		String message = "";
		String old_name = "";
		int old_score = 0;
		double old_travel = 0.0;

		// Each case leaves message empty unless the record changed hands. The break then falls
		// through to the mvp check after the switch.
		switch (stat) {
		    case LEVEL:
		   	 	// update level

				old_name = highscoreFile.getString("Highscores.level.name");
				old_score = highscoreFile.getInt("Highscores.level.score");
				if (old_score < hcp.getLevel()) {
					highscoreFile.set("Highscores.level.name", new_name);
					highscoreFile.set("Highscores.level.score", hcp.getLevel());
					if (!new_name.equals(old_name)) {
						message =  ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the level highscore!";
					}
				}
		        break;
		    case BLOCKS:
		    	// update blocks
				old_name = highscoreFile.getString("Highscores.blocks.name");
				old_score = highscoreFile.getInt("Highscores.blocks.score");
				if (old_score < hcp.getBlocks()) {
					highscoreFile.set("Highscores.blocks.name", new_name);
					highscoreFile.set("Highscores.blocks.score", hcp.getBlocks());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the block breaker highscore!";
					}
				}
		        break;
		    case PLACED: {
		    	// update placed
				old_name = highscoreFile.getString("Highscores.placed.name");
				old_score = highscoreFile.getInt("Highscores.placed.score");
				if (old_score < hcp.getPlaced()) {
					highscoreFile.set("Highscores.placed.name", new_name);
					highscoreFile.set("Highscores.placed.score", hcp.getPlaced());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the block placer highscore!";
					}
				}
		        break;
		    }
		    case MONSTERS: {
		    	// update monsters
				old_name = highscoreFile.getString("Highscores.monsters.name");
				old_score = highscoreFile.getInt("Highscores.monsters.score");
				if (old_score < hcp.getMonsters()) {
					highscoreFile.set("Highscores.monsters.name", new_name);
					highscoreFile.set("Highscores.monsters.score", hcp.getMonsters());
					if (!new_name.equals(old_name)) {
					message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
							"! You have overtaken the monster slaying highscore!";
					}
				}
		        break;
		    }
		    case DIAMONDS: {
		    	// update diamonds
				old_name = highscoreFile.getString("Highscores.diamonds.name");
				old_score = highscoreFile.getInt("Highscores.diamonds.score");
				if (old_score < hcp.getDiamonds()) {
					highscoreFile.set("Highscores.diamonds.name", new_name);
					highscoreFile.set("Highscores.diamonds.score", hcp.getDiamonds());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the diamond breaker highscore!";
					}
				}
		        break;
		    }
		    case METERS: {
		    	// update meters
				old_name = highscoreFile.getString("Highscores.meters.name");
				old_travel = highscoreFile.getDouble("Highscores.meters.score");
				if (old_travel < hcp.getMeters()) {
					highscoreFile.set("Highscores.meters.name", new_name);
					highscoreFile.set("Highscores.meters.score", hcp.getMeters());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the meters traveled highscore!";
					}
				}
		        break;
		    }
		    case CREEPERS: {
			    // update creepers
				old_name = highscoreFile.getString("Highscores.creepers.name");
				old_score = highscoreFile.getInt("Highscores.creepers.score");
				if (old_score < hcp.getCreepers()) {
					highscoreFile.set("Highscores.creepers.name", new_name);
					highscoreFile.set("Highscores.creepers.score", hcp.getCreepers());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the creeper slayer highscore!";
					}
				}
		        break;
		    }
		    case ANIMALS: {
			    // update animals
				old_name = highscoreFile.getString("Highscores.animals.name");
				old_score = highscoreFile.getInt("Highscores.animals.score");
				if (old_score < hcp.getAnimals()) {
					highscoreFile.set("Highscores.animals.name", new_name);
					highscoreFile.set("Highscores.animals.score", hcp.getAnimals());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the animal cruelty highscore!";
					}
				}
		        break;
		    }
		    case XP: {
			    // update xp
				old_name = highscoreFile.getString("Highscores.xp.name");
				old_score = highscoreFile.getInt("Highscores.xp.score");
				if (old_score < hcp.getXp()) {
					highscoreFile.set("Highscores.xp.name", new_name);
					highscoreFile.set("Highscores.xp.score", hcp.getXp());
					if (!new_name.equals(old_name)) {
						message = ChatColor.RED + "Congratulations " + ChatColor.AQUA + new_name + ChatColor.RED +
								"! You have overtaken the xp highscore!";
					}
				}
		        break;
		    }
		    // An unknown stat, META included, returns here, so the mvp check below is skipped as
		    // well.
		    default:
		    	return "";
		}

		// meta update last
		old_name = highscoreFile.getString("Highscores.mvp.name");
		old_travel = highscoreFile.getDouble("Highscores.mvp.score");
		if (old_travel < hcp.getMeta()) {
			highscoreFile.set("Highscores.mvp.name", new_name);
			highscoreFile.set("Highscores.mvp.score", hcp.getMeta());
			if (!new_name.equals(old_name)) {
				// The mvp text is appended with a leading space rather than assigned. A stat
				// record and the mvp record in the same call therefore come back as one line. With
				// only the mvp, the result starts with the colour code and the space.
				message += ChatColor.RED + " YOU ARE THE NEW MVP!";
			}
		}
		return message;
	}
	/**
	 * Lists one line per record in a fixed order that differs from the check order, with XP
	 * second. A missing score shows as 0. Meters and mvp are read with getDouble, so they print
	 * with a decimal point, for example 0.0 when absent.
	 */
	public static void messageHighscores (CommandSender sender, FileConfiguration highscoreFile) {
		sender.sendMessage("Highscores:");
		int value = 0;
		String name = "";
		double dvalue = 0.0;

		value = highscoreFile.getInt("Highscores.level.score");
		name = highscoreFile.getString("Highscores.level.name");
		// String concatenation would print "null" for a missing holder. Replacing it with an empty
		// string leaves the "by:" field blank instead.
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Highest Level: " + ChatColor.YELLOW + value + ChatColor.AQUA + " by: "
				+ ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.xp.score");
		name = highscoreFile.getString("Highscores.xp.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Highest XP: " + ChatColor.YELLOW + value + ChatColor.AQUA + " by: "
				+ ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.blocks.score");
		name = highscoreFile.getString("Highscores.blocks.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Blocks Destroyed: " + ChatColor.YELLOW + value + ChatColor.AQUA +
				" by: " + ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.placed.score");
		name = highscoreFile.getString("Highscores.placed.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Blocks Placed: " + ChatColor.YELLOW + value + ChatColor.AQUA +
				" by: " + ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.monsters.score");
		name = highscoreFile.getString("Highscores.monsters.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Monsters Killed: " + ChatColor.YELLOW + value + ChatColor.AQUA
				+ " by: " + ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.diamonds.score");
		name = highscoreFile.getString("Highscores.diamonds.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Diamond Ore Mined: " + ChatColor.YELLOW + value + ChatColor.AQUA
				+ " by: " + ChatColor.RED + name);
		dvalue = highscoreFile.getDouble("Highscores.meters.score");
		name = highscoreFile.getString("Highscores.meters.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Meters Traveled: " + ChatColor.YELLOW + dvalue + ChatColor.AQUA
				+ " by: " + ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.creepers.score");
		name = highscoreFile.getString("Highscores.creepers.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Creepers Slayed: " + ChatColor.YELLOW + value + ChatColor.AQUA
				+ " by: " + ChatColor.RED + name);
		value = highscoreFile.getInt("Highscores.animals.score");
		name = highscoreFile.getString("Highscores.animals.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Animals Slaughtered: " + ChatColor.YELLOW + value + ChatColor.AQUA
				+ " by: " + ChatColor.RED + name);
		// The mvp score is read as a double to match how it is compared in checkHighscore.
		dvalue = highscoreFile.getDouble("Highscores.mvp.score");
		name = highscoreFile.getString("Highscores.mvp.name");
		if (name == null ) {
			name = "";
		}
		sender.sendMessage(ChatColor.AQUA + "Most Valuable Player: " + ChatColor.YELLOW + dvalue + ChatColor.AQUA
				+ " by: " + ChatColor.RED + name);
	}
}
