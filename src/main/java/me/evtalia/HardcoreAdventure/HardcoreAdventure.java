package me.evtalia.HardcoreAdventure;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class HardcoreAdventure extends JavaPlugin {

	private FileConfiguration hcConfig = null;
	private FileConfiguration hcPlayers = null;
	private FileConfiguration hcHighscores = null;
	private FileConfiguration hcPersonalBest = null;

	public Configuration config;

	private Logger _logger = Logger.getLogger("Minecraft");

	private String _pluginName;

	public HardcoreAdventure _thisPlugin;

	public static File directory;

	static {
		// Registration must run before any YAML file is loaded, so that entries under "Players"
		// and "Achievements" come back as HCPlayer and HCAchievements objects rather than plain
		// maps. A static block runs at class load, before onEnable.
		ConfigurationSerialization.registerClass(HCPlayer.class);
		ConfigurationSerialization.registerClass(HCAchievements.class);
	}

	@Override
	public void onDisable() {

		PluginDescriptionFile yml = this.getDescription();

		// All four files are written on shutdown, so in-memory changes since the last save are
		// kept.
		saveHCPlayerFile();
		saveHCConfig();
		saveHCHighscoresFile();
		saveHCPersonalBestFile();

		_logger.info(yml.getName() + " is now disabled.");
	}

	@Override
	public void onEnable() {

		PluginDescriptionFile yml = this.getDescription();
		_pluginName = yml.getName();

		log(yml.getVersion() + " loading.");

		// Setup this directory
		directory = getDataFolder();

		// Setup the configuration
		// copyDefaults is set to true so that when updates come with new
		// configuration options,
		// they will be added to the file.
		hcConfig = this.getConfig();
		hcConfig.getDefaults();
		hcConfig.options().copyDefaults(true);
		this.saveConfig();

		File confFile = new File(this.getDataFolder(), "players.yml");
		hcPlayers = YamlConfiguration.loadConfiguration(confFile);

		// Defaults from the jar are attached only when the file does not exist yet; an existing
		// file is instead cleaned and re-stored.
		if (!confFile.exists()) {
			InputStream defConfigStream = this.getResource("players.yml");
			if (defConfigStream != null) {
				@SuppressWarnings("deprecation")
				YamlConfiguration defConfig = YamlConfiguration
						.loadConfiguration(defConfigStream);
				hcPlayers.setDefaults(defConfig);
			}
			saveHCPlayerFile();
		} else {
			ConfigurationSection cs = hcPlayers
					.getConfigurationSection("Players");
			if (cs != null) {
				Set<String> players = cs.getKeys(false);
				// The keys are copied to an array first because the loop removes entries from the
				// same section while it walks them.
				Object[] array = players.toArray();

				for (int i = 0; i < array.length; i++) {
					// This cast only succeeds because of the registration in the static block.
					HCPlayer hcp = (HCPlayer) hcPlayers.get("Players."
							+ array[i]);

					// players with no lives left or an empty name are
					// removed from the file instead of being kept.
					if (hcp.getLives() == 0 || hcp.getName().equals("")) {
						// Setting a path to null removes the key, so players with zero lives or an
						// empty name drop out of players.yml at the next save.
						hcPlayers.set("Players." + array[i], null);
					} else {
						storePlayer(hcp);
					}
				}
			} else {
				hcPlayers.createSection("Players");
			}
			// This save writes the pruned player list back, so removed players leave the file on
			// every enable.
			saveHCPlayerFile();
		}

		// If config.yml has no achievements entry, a fresh HCAchievements is stored and saved at
		// once.
		HCAchievements ach = (HCAchievements) hcConfig.get("Achievements");
		if (ach == null) {
			ach = new HCAchievements();
			storeAchievements(ach);
			saveHCConfig();
		}

		File highscoreFile = new File(this.getDataFolder(), "highscores.yml");
		hcHighscores = YamlConfiguration.loadConfiguration(highscoreFile);

		// The highscores file is only created here, never pruned or re-stored on enable.
		if (!highscoreFile.exists()) {
			InputStream defConfigStream = this.getResource("highscores.yml");
			if (defConfigStream != null) {
				@SuppressWarnings("deprecation")
				YamlConfiguration defConfig = YamlConfiguration
						.loadConfiguration(defConfigStream);
				hcHighscores.setDefaults(defConfig);
			}
			saveHCHighscoresFile();
		}

		File personalBestFile = new File(this.getDataFolder(),
				"personalbest.yml");
		hcPersonalBest = YamlConfiguration.loadConfiguration(personalBestFile);

		if (!personalBestFile.exists()) {
			InputStream defConfigStream = this.getResource("personalbest.yml");
			if (defConfigStream != null) {
				@SuppressWarnings("deprecation")
				YamlConfiguration defConfig = YamlConfiguration
						.loadConfiguration(defConfigStream);
				hcPersonalBest.setDefaults(defConfig);
			}
			saveHCPersonalBestFile();
		} else {
			ConfigurationSection cs = hcPersonalBest
					.getConfigurationSection("Players");
			if (cs != null) {
				Set<String> players = cs.getKeys(false);
				Object[] array = players.toArray();

				for (int i = 0; i < array.length; i++) {
					HCPlayer hcp = (HCPlayer) hcPersonalBest.get("Players."
							+ array[i]);
					storePersonalBest(hcp);
				}
			} else {
				hcPersonalBest.createSection("Players");
			}
			saveHCPersonalBestFile();
		}

		/**
		 * Setup all event listeners
		 */
		PluginManager pm = this.getServer().getPluginManager();
		DeathEventListener deathListener = new DeathEventListener(this);
		RespawnEventListener spawnListener = new RespawnEventListener(this);
		PlayerEventListener playerListener = new PlayerEventListener(this);
		BlockEventsListeners blockListener = new BlockEventsListeners(this);

		pm.registerEvent(Event.Type.ENTITY_DEATH, deathListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_RESPAWN, spawnListener,
				Event.Priority.Normal, this);
		// The same listener instance handles both teleport and move events.
		pm.registerEvent(Event.Type.PLAYER_TELEPORT, playerListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener,
				Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener,
				Event.Priority.Normal, this);

		// Setup command executor

		HardcoreAdventureCommandExecutor cmd = new HardcoreAdventureCommandExecutor(
				this);
		// "hcadv" has to be declared in plugin.yml; otherwise getCommand returns null.
		this.getCommand("hcadv").setExecutor(cmd);

		log(yml.getVersion() + " is now enabled!");
	}

	/**
	 * Saving comes first so that in-memory changes are written before the files are read back. The
	 * highscores file is neither saved nor reloaded here.
	 */
	public void reloadConfigs() {
		// Save all settings to files, overwriting their current values if
		// they exist.
		saveHCConfig();
		saveHCPlayerFile();
		saveHCPersonalBestFile();

		// reload all settings from file,
		loadPlayerFile();
		loadConfigFile();
		loadPersonalBestFile();
	}

	public void loadConfigFile() {
		reloadConfig();
		hcConfig = getConfig();
	}

	public void loadPlayerFile() {
		File confFile = new File(this.getDataFolder(), "players.yml");
		hcPlayers = YamlConfiguration.loadConfiguration(confFile);
	}

	public void loadHighscoresFile() {
		File confFile = new File(this.getDataFolder(), "highscores.yml");
		hcHighscores = YamlConfiguration.loadConfiguration(confFile);
	}

	public void loadPersonalBestFile() {
		File confFile = new File(this.getDataFolder(), "personalbest.yml");
		hcPersonalBest = YamlConfiguration.loadConfiguration(confFile);
	}

	public FileConfiguration getPlayerFile() {
		return hcPlayers;
	}

	public FileConfiguration getHighscoresFile() {
		return hcHighscores;
	}

	public FileConfiguration getPersonalBestFile() {
		return hcPersonalBest;
	}

	/**
	 * Saves the personal best file
	 * 
	 * @return true if the file was saved
	 */
	public boolean saveHCPersonalBestFile() {
		// A failed save is logged and reported as false rather than thrown, so callers carry on.
		try {
			hcPersonalBest.save(new File(this.getDataFolder(),
					"personalbest.yml"));
			return true;
		} catch (IOException e) {
			log("Could not save HardcoreAdventure personalbest.yml config.");
		}
		return false;
	}

	/**
	 * Saves the highscores file
	 * 
	 * @return true if the file was saved
	 */
	public boolean saveHCHighscoresFile() {
		try {
			hcHighscores.save(new File(this.getDataFolder(), "highscores.yml"));
			return true;
		} catch (IOException e) {
			log("Could not save HardcoreAdventure highscores.yml config.");
		}
		return false;
	}

	/**
	 * Saves the players file
	 * 
	 * @return true if the file was saved
	 */
	public boolean saveHCPlayerFile() {
		try {
			hcPlayers.save(new File(this.getDataFolder(), "players.yml"));
			return true;
		} catch (IOException e) {
			log("Could not save HardcoreAdventure players.yml config.");
		}
		return false;
	}

	/**
	 * Saves the main config file
	 * 
	 * @return true if the file was saved
	 */
	public boolean saveHCConfig() {
		try {
			hcConfig.save(new File(this.getDataFolder(), "config.yml"));
			return true;
		} catch (IOException e) {
			log("Could not save HardcoreAdventure config.yml config.");
		}
		return false;
	}

	/**
	 * Store a players PersonalBest data to the config file. Only when
	 * saveHCPersonalBestFile() is called does anything get really stored.
	 * 
	 * @param player
	 */
	public void storePersonalBest(HCPlayer player) {
		// Entries are keyed by the player's name under "Players.", and a later store for the same
		// name replaces the earlier one. The path separator is '.', so a '.' in a name would nest
		// the key one level deeper.
		this.getPersonalBestFile().set("Players." + player.getName(), player);
	}

	/**
	 * Store a players data to the config file. Only when saveHCPlayerFile()
	 * is called does anything get really stored.
	 * 
	 * @param player
	 */
	public void storePlayer(HCPlayer player) {
		this.getPlayerFile().set("Players." + player.getName(), player);
	}

	/**
	 * Store a achievements data to the config file. Only when saveHCConfig()
	 * is called does anything get really stored.
	 * 
	 * @param ach
	 */
	public void storeAchievements(HCAchievements ach) {
		hcConfig.set("Achievements", ach);
	}

	/**
	 * Log a message to the console prefixed with the plugin name
	 */
	public void log(String message) {
		// For example, "loading." is logged as "[<plugin name>] loading.".
		_logger.info("[" + this._pluginName + "] " + message);
	}
}
