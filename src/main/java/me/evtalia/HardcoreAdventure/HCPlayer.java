package me.evtalia.HardcoreAdventure;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

/**
 * Implements ConfigurationSerializable so Bukkit configuration can store it via serialize(). The
 * key set written there must stay identical to the keys read by the Map constructor, or values are
 * silently lost on reload.
 */
public class HCPlayer implements ConfigurationSerializable
{
	/**
	 * Only reachable through setFile/getFile. It is neither serialized nor read back, so a record
	 * rebuilt from a map has it null.
	 */
	private ConfigurationSection file;
	private String name = "";
	private int lives = 0;
	private int blocks = 0;
	private int placed = 0;
	private int monsters = 0;
	private int level = 0;
	private int xp = 0;
	private int diamonds = 0;
	/**
	 * A double because addDistance adds fractional block distances, rounded to five decimals.
	 */
	private double meters = 0;
	private int creepers = 0;
	private int animals = 0;
	private double  meta = 0;
	
	/**
	 * Current medal tier per stat, holding whatever value updateAch last received; getMedal turns
	 * a tier into its display name.
	 */
	private int achblocks;
	private int achplaced;
	private int achmonsters;
	private int achlevel;
	private int achdiamonds;
	private int achmeters;
	private int achcreepers;
	private int achanimals;
	
	/**
	 * Number of medals of each colour earned, incremented by updateAch.
	 */
	private int bronze = 0;
	private int silver = 0;
	private int gold = 0;

	/**
	 * Produces an empty record: blank name, all counters, tiers and meta at 0.
	 */
	public HCPlayer()
	{
		this.name = "";
		this.lives = 0;
		this.blocks = 0;
		this.setPlaced(0);
		this.monsters = 0;
		this.level = 0;
		this.diamonds = 0;
		this.meters = 0;
		this.creepers = 0;
		this.animals = 0;
		this.setXp(0);
		this.meta = 0;
		
		this.achblocks = 0;
		this.achplaced = 0;
		this.achmonsters = 0;
		this.achlevel = 0;
		this.achdiamonds = 0;
		this.achmeters = 0;
		this.achcreepers = 0;
		this.achanimals = 0;
		
		this.bronze = 0;
		this.silver = 0;
		this.gold = 0;
	}
	
	/**
	 * Same zeroed state as the no-arg constructor but with the given name; meta relies on its
	 * field initializer for 0.
	 */
	public HCPlayer(String name)
	{
		this.name = name;
		this.lives = 0;
		this.blocks = 0;
		this.setPlaced(0);
		this.monsters = 0;
		this.level = 0;
		this.setXp(0);
		this.diamonds = 0;
		this.meters = 0;
		this.creepers = 0;
		this.animals = 0;
		
		this.achblocks = 0;
		this.achplaced = 0;
		this.achmonsters = 0;
		this.achlevel = 0;
		this.achdiamonds = 0;
		this.achmeters = 0;
		this.achcreepers = 0;
		this.achanimals = 0;
		
		this.bronze = 0;
		this.silver = 0;
		this.gold = 0;
	}
	
	/**
	 * Static factory that only delegates to the Map constructor.
	 */
	public static HCPlayer desearialize(Map<String, Object> map)
	{
		return new HCPlayer(map); 
	}
	
	/**
	 * Each key is read in its own try block. A missing key makes map.get return null, and unboxing
	 * that null throws NullPointerException, so only that field falls back to 0 or empty while the
	 * rest still load. A value of another boxed type, such as a Long under an int key, throws
	 * ClassCastException, which is not caught.
	 */
	public HCPlayer(Map<String, Object> map)
	{
		try {
			this.setName(map.get("name").toString());
		} catch(NullPointerException e){
			this.name = "";
		}
		
		try {
			this.setLives((int) map.get("lives"));
		} catch(NullPointerException e){
			this.lives = 0;
		}
		
		try {
			// setLevel adds 0.1 to meta whenever the loaded level is not 0. Because meta is read
			// further down, either its stored value or the catch's 0 replaces that bump, so
			// loading never inflates the score.
			this.setLevel((int) map.get("level"));
		} catch(NullPointerException e){
			this.level = 0;
		}
		
		try {
			this.setXp((int) map.get("xp"));
		} catch(NullPointerException e){
			this.xp = 0;
		}
		
		try {
			this.setBlocks((int) map.get("blocks"));
		} catch(NullPointerException e){
			this.blocks = 0;
		}
		
		try {
			this.setPlaced((int) map.get("placed"));
		} catch(NullPointerException e){
			this.placed = 0;
		}
		
		try {
			this.setMonsters((int) map.get("monsters"));
		} catch(NullPointerException e){
			this.monsters = 0;
		}
		
		try {
			this.setDiamonds((int) map.get("diamonds"));
		} catch(NullPointerException e){
			this.diamonds = 0;
		}
		
		try {
			// The (double) cast unboxes a Double, so meters (and meta below) must be stored as
			// Double; an Integer under these keys throws ClassCastException.
			this.setMeters((double) map.get("meters"));
		} catch(NullPointerException e){ 
			this.meters = 0;
		}
		
		try {
			this.setCreepers((int) map.get("creepers"));
		} catch(NullPointerException e){
			this.creepers = 0;
		}
		
		try {
			this.setAnimals((int) map.get("animals"));
		} catch(NullPointerException e){
			this.animals = 0;
		}
		
		try {
			this.setMeta((double) map.get("meta"));
		} catch(NullPointerException e){
			this.meta = 0;
		}
		
		try {
			this.setAchblocks((int) map.get("achblocks"));
		} catch(NullPointerException e){
			this.achblocks = 0;
		}
		
		try {
			this.setAchplaced((int) map.get("achplaced"));
		} catch(NullPointerException e){
			this.achplaced = 0;
		}
		
		try {
			this.setAchmonsters((int) map.get("achmonsters"));
		} catch(NullPointerException e){
			this.achmonsters = 0;
		}
		
		try {
			this.setAchlevel((int) map.get("achlevel"));
		} catch(NullPointerException e){
			this.achlevel = 0;
		}
		
		try {
			this.setAchdiamonds((int) map.get("achdiamonds"));
		} catch(NullPointerException e){
			this.achdiamonds = 0;
		}
		
		try {
			this.setAchmeters((int) map.get("achmeters"));
		} catch(NullPointerException e){ 
			this.achmeters = 0;
		}
		
		try {
			this.setAchcreepers((int) map.get("achcreepers"));
		} catch(NullPointerException e){
			this.achcreepers = 0;
		}
		
		try {
			this.setAchanimals((int) map.get("achanimals"));
		} catch(NullPointerException e){
			this.achanimals = 0;
		}
		
		try {
			this.setBronze((int) map.get("bronze"));
		} catch(NullPointerException e){
			this.bronze = 0;
		}
		
		try {
			this.setSilver((int) map.get("silver"));
		} catch(NullPointerException e){ 
			this.silver = 0;
		}
		
		try {
			this.setGold((int) map.get("gold"));
		} catch(NullPointerException e){
			this.gold = 0;
		}

	}
	
	/**
	 * Writes every persisted field except file under the keys the Map constructor reads. ints are
	 * boxed as Integer and meters/meta as Double, which matches the casts on the reading side.
	 */
	public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", this.name);
        map.put("lives", this.lives);
        map.put("level", this.level);
        map.put("xp", this.xp);
        map.put("blocks", this.blocks);
        map.put("placed", this.placed);
        map.put("monsters", this.monsters);
        map.put("diamonds", this.diamonds);
        map.put("meters", this.meters);
        map.put("creepers", this.creepers);
        map.put("animals", this.animals);
        map.put("meta", this.meta);
        
        map.put("achblocks", this.achblocks);
        map.put("achplaced", this.achplaced);
        map.put("achmonsters", this.achmonsters);
        map.put("achlevel", this.achlevel);
        map.put("achdiamonds", this.achdiamonds);
        map.put("achmeters", this.achmeters);
        map.put("achcreepers", this.achcreepers);
        map.put("achanimals", this.achanimals);
        
        map.put("bronze", this.bronze);
        map.put("silver", this.silver);
        map.put("gold", this.gold);
        
        return map;
    }
    
    /**
     * Merges a single stat, chosen by a HighScores constant, keeping the higher of the two values.
     * An unmatched stat skips the switch entirely. meta is compared afterwards in every case.
     * Returns true if any field changed.
     */
    public boolean update(int stat, HCPlayer newer)
    {
    	boolean updated = false;
    	
    	switch(stat)
    	{
	    	case HighScores.XP:
				if(this.getXp() < newer.getXp())
				{
					this.setXp(newer.xp);
					updated = true;
				}
				break;
				
			// setLevel also adds 0.1 to meta here. Example: this has level 3 and meta 1.0, newer
			// has level 5 and meta 1.05. setLevel takes meta to 1.1, then the meta check below
			// finds 1.1 not below 1.05 and keeps 1.1.
			case HighScores.LEVEL:
				if(this.getLevel() < newer.getLevel())
				{
					this.setLevel(newer.level);
					updated = true;
				}
				break;
				
			case HighScores.BLOCKS:
				if(this.getBlocks() <  newer.getBlocks())
				{
					this.setBlocks(newer.blocks);
					updated = true;
				}
				break;
				
			case HighScores.PLACED:
				if(this.getPlaced() <  newer.getPlaced())
				{
					this.setPlaced(newer.placed);
					updated = true;
				}
				break;
				
			case HighScores.MONSTERS:
				if(this.getMonsters() <  newer.getMonsters())
				{
					this.setMonsters(newer.monsters);
					updated = true;
				}
				break;
				
			case HighScores.DIAMONDS:
				if(this.getDiamonds() <  newer.getDiamonds())
				{
					this.setDiamonds(newer.diamonds);
					updated = true;
				}
				break;
				
			case HighScores.METERS:
				if(this.getMeters() <  newer.getMeters())
				{
					this.setMeters(newer.meters);
					updated = true;
				}
				break;
				
			case HighScores.CREEPERS:
				if(this.getCreepers() <  newer.getCreepers())
				{
					this.setCreepers(newer.creepers);
					updated = true;
				}
				break;
				
			case HighScores.ANIMALS:
				if(this.getAnimals() <  newer.getAnimals())
				{
					this.setAnimals(newer.animals);
					updated = true;
				}
				break;
	    }
    	
    	// Runs regardless of which stat was merged, so the score can rise even when the chosen
    	// stat did not.
    	if(this.getMeta() <  newer.getMeta())
    	{
    		this.setMeta(newer.getMeta());
			updated = true;
    	}
    	
    	return updated;
    }

    /**
     * Merges every stat except lives and the medal tiers and counts, each taking the higher value.
     * Returns true if at least one field changed.
     */
    public boolean update(HCPlayer newer)
    {
    	boolean updated = false;
    	
    	// Level is merged first so that setLevel's 0.1 bump to meta happens before the meta
    	// comparison at the end, which can then replace it with newer's higher score.
    	if(this.getLevel() < newer.getLevel())
		{
			this.setLevel(newer.level);
			updated = true;
		}
		
    	if(this.getBlocks() <  newer.getBlocks())
		{
			this.setBlocks(newer.blocks);
			updated = true;
		}
		
    	if(this.getPlaced() <  newer.getPlaced())
		{
			this.setPlaced(newer.placed);
			updated = true;
		}
		
    	if(this.getMonsters() <  newer.getMonsters())
		{
			this.setMonsters(newer.monsters);
			updated = true;
		}
		
    	if(this.getDiamonds() <  newer.getDiamonds())
		{
			this.setDiamonds(newer.diamonds);
			updated = true;
		}
		
    	if(this.getMeters() <  newer.getMeters())
		{
			this.setMeters(newer.meters);
			updated = true;
		}
		
    	if(this.getCreepers() <  newer.getCreepers())
		{
			this.setCreepers(newer.creepers);
			updated = true;
		}
		
    	if(this.getAnimals() <  newer.getAnimals())
		{
			this.setAnimals(newer.animals);
			updated = true;
		}
		
    	if(this.getXp() < newer.getXp())
		{
			this.setXp(newer.xp);
			updated = true;
		}
		
		// Done last so it compares against meta after any bump from setLevel.
		if(this.getMeta() <  newer.getMeta())
    	{
    		this.setMeta(newer.getMeta());
			updated = true;
    	}
    	
    	return updated;
    }
    
    /**
     * Always sends the name and medal totals. Only when details equals exactly 1 does it add a
     * line per stat with that stat's tier name from getMedal; any other value sends just the
     * summary.
     */
    public void messageAchievements(CommandSender sender, int details)
    {    
		sender.sendMessage("Player: " + ChatColor.RED + name);
		sender.sendMessage("    Earned: " + ChatColor.GOLD + this.gold + " gold; " + ChatColor.GRAY + this.silver +" silver; " + ChatColor.GREEN + this.bronze + " bronze");
		
		if(details == 1)
		{
			sender.sendMessage(ChatColor.AQUA + " ---- DETAILS ----");
			sender.sendMessage(ChatColor.AQUA + "   level: " + this.getMedal(this.achlevel));
			sender.sendMessage(ChatColor.AQUA + "   blocks destroyed: " + this.getMedal(this.achblocks));
			sender.sendMessage(ChatColor.AQUA + "   blocks placed: " + this.getMedal(this.achplaced));
			sender.sendMessage(ChatColor.AQUA + "   monsters killed: " + this.getMedal(this.achmonsters));
			sender.sendMessage(ChatColor.AQUA + "   diamond ore destroyed: " + this.getMedal(this.achdiamonds));
			sender.sendMessage(ChatColor.AQUA + "   meters traveled: " + this.getMedal(this.achmeters));
			sender.sendMessage(ChatColor.AQUA + "   creepers killed: " + this.getMedal(this.achcreepers));
			sender.sendMessage(ChatColor.AQUA + "   animals killed: " + this.getMedal(this.achanimals));
		}
    }
    
    /**
     * Reports whether the stored tier for the stat differs from val. It compares with inequality,
     * not ordering, so a lower val also counts as new. An unmatched stat returns false.
     */
    public boolean checkNewAchievement(int stat, int val)
    {
    	boolean ret = false;
    	
    	switch(stat)
    	{
			case HCAchievements.LEVEL_ACHIEVEMENT:
				ret = (this.achlevel != val);
				break;
				
			case HCAchievements.BLOCKS_ACHIEVEMENT:
				ret = (this.achblocks != val);
				break;
				
			case HCAchievements.PLACED_ACHIEVEMENT:
				ret = (this.achplaced != val);
				break;
				
			case HCAchievements.MONSTERS_ACHIEVEMENT:
				ret = (this.achmonsters != val);
				break;
				
			case HCAchievements.DIAMONDS_ACHIEVEMENT:
				ret = (this.achdiamonds != val);
				break;
				
			case HCAchievements.METERS_ACHIEVEMENT:
				ret = (this.achmeters != val);
				break;
				
			case HCAchievements.CREEPERS_ACHIEVEMENT:
				ret = (this.achcreepers != val);
				break;
				
			case HCAchievements.ANIMALS_ACHIEVEMENT:
				ret = (this.achanimals != val);
				break;
			}
    	
    	return ret;
    }
    
    /**
     * Stores val as the tier of the given stat, then counts one medal of val's colour. Nothing
     * here checks the old tier, so repeating a call with the same arguments counts the medal
     * again; checkNewAchievement gives the test a caller can make first.
     */
    public void updateAch(int stat, int val)
    {
    	switch(stat)
    	{
			case HCAchievements.LEVEL_ACHIEVEMENT:
				this.achlevel = val;
				break;
				
			case HCAchievements.BLOCKS_ACHIEVEMENT:
				this.achblocks = val;
				break;
				
			case HCAchievements.PLACED_ACHIEVEMENT:
				this.achplaced = val;
				break;
				
			case HCAchievements.MONSTERS_ACHIEVEMENT:
				this.achmonsters = val;
				break;
				
			case HCAchievements.DIAMONDS_ACHIEVEMENT:
				this.achdiamonds = val;
				break;
				
			case HCAchievements.METERS_ACHIEVEMENT:
				this.achmeters = val;
				break;
				
			case HCAchievements.CREEPERS_ACHIEVEMENT:
				this.achcreepers = val;
				break;
				
			case HCAchievements.ANIMALS_ACHIEVEMENT:
				this.achanimals = val;
				break;
			}
    	
    	// Independent of the first switch: the medal count rises even when stat matched no case. A
    	// val that is none of the three medal constants changes no count.
    	switch(val)
    	{
    		default:
    			break;
    			
    		case HCAchievements.BRONZE_EARNED: 
    			this.bronze = this.bronze + 1;
    			break;
    			
    		case HCAchievements.SILVER_EARNED: 
    			this.silver = this.silver + 1;
    			break;
    			
    		case HCAchievements.GOLD_EARNED: 
    			this.gold = this.gold + 1;
    			break;
    	}
    }
    
    /**
     * Maps a tier value to its display name. Any value other than the three medal constants yields
     * "Scallywag"; the default being listed first does not affect matching.
     */
    public String getMedal(int val)
    {
    	switch(val)
    	{
    		default:
    			return "Scallywag";
    		
    		case HCAchievements.BRONZE_EARNED:
    			return "Bronze";
    			
    		case HCAchievements.SILVER_EARNED:
    			return "Silver";
    			
    		case HCAchievements.GOLD_EARNED:
    			return "Gold";
    	}
    }
    
	/**
	 * Sends every raw stat line by line, including lives and meta, which messageAchievements does
	 * not show.
	 */
	public void sendMessage(CommandSender sender)
	{
		
		sender.sendMessage("Player: " + ChatColor.RED + name);
		sender.sendMessage(ChatColor.AQUA + "   lives: " + this.lives);
		sender.sendMessage(ChatColor.AQUA + "   level: " + this.level);
		sender.sendMessage(ChatColor.AQUA + "   total xp: " + this.xp);
		sender.sendMessage(ChatColor.AQUA + "   blocks destroyed: " + this.blocks);
		sender.sendMessage(ChatColor.AQUA + "   blocks placed: " + this.placed);
		sender.sendMessage(ChatColor.AQUA + "   monsters killed: " + this.monsters);
		sender.sendMessage(ChatColor.AQUA + "   diamond ore destroyed: " + this.diamonds);
		sender.sendMessage(ChatColor.AQUA + "   meters traveled: " + this.meters);
		sender.sendMessage(ChatColor.AQUA + "   creepers killed: " + this.creepers);
		sender.sendMessage(ChatColor.AQUA + "   animals killed: " + this.animals);
		sender.sendMessage(ChatColor.AQUA + "   MVP score: " + this.meta);
	}
	
	/**
	 * Same fields as sendMessage, without colour codes, one tab-indented line each. The last line
	 * has no trailing newline.
	 */
	public String toString()
	{
		String ret = "";
		
		ret += "Player: " + this.name + "\n";
		ret += "	lives: " + this.lives + "\n";
		ret += "	level: " + this.level + "\n";
		ret += "	totalxp: " + this.xp + "\n";
		ret += "	blocks destroyed: " + this.blocks + "\n";
		ret += "	blocks placed: " + this.placed + "\n";
		ret += "	monsters killed: " + this.monsters + "\n";
		ret += "	diamond ore destroyed: " + this.diamonds + "\n";
		ret += "	meters traveled: " + this.meters + "\n";
		ret += "	creepers killed: " + this.creepers + "\n";
		ret += "	animals killed: " + this.animals + "\n";
		ret += "	MVP score: " + this.meta;
				
		return ret;
	}
	
	// recompute the MVP score from the current stats
	public void fixMeta()
	{
		// Starts from 0 so the result depends only on current stats. Example: 20000 blocks (2.0) +
		// 50 monsters (0.5) + level 10 (1.0) + 16 diamonds (0.5) + 3 creepers (0.3) gives 4.3. xp
		// and lives never count.
		this.meta = 0;
		
		this.meta = this.meta + (this.blocks / 10000.0); 
		this.meta = this.meta + (this.placed / 10000.0); 
		this.meta = this.meta + (this.monsters / 100.0); 
		this.meta = this.meta + (this.level / 10.0); 
		this.meta = this.meta + (this.diamonds / 32.0); 
		this.meta = this.meta + (this.meters / 10000.0); 
		this.meta = this.meta + (this.creepers / 10.0); 
		this.meta = this.meta + (this.animals / 100.0);
		
		// Multiplying by 100000, rounding and dividing keeps five decimals, matching the precision
		// every incremental update rounds to.
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void resetMeta()
	{
		this.meta = 0;
	}
	
	/**
	 * Clears tiers and medal counts but keeps all stats and meta.
	 */
	public void resetAch()
	{
		this.achblocks = 0;
		this.achplaced = 0;
		this.achmonsters = 0;
		this.achlevel = 0;
		this.achdiamonds = 0;
		this.achmeters = 0;
		this.achcreepers = 0;
		this.achanimals = 0;
		
		this.bronze = 0;
		this.silver = 0;
		this.gold = 0;
	}
	
	/**
	 * Clears stats, tiers, medals and meta together; name and lives are kept.
	 */
	public void resetStats()
	{
		this.blocks = 0;
		this.placed = 0;
		this.monsters = 0;
		this.level = 0;
		this.xp = 0;
		this.diamonds = 0;
		this.meters = 0;
		this.creepers = 0;
		this.animals = 0;
		
		this.achblocks = 0;
		this.achplaced = 0;
		this.achmonsters = 0;
		this.achlevel = 0;
		this.achdiamonds = 0;
		this.achmeters = 0;
		this.achcreepers = 0;
		this.achanimals = 0;
		
		this.bronze = 0;
		this.silver = 0;
		this.gold = 0;
		
		this.meta = 0;
	}
	
	// increment stat values by 1 and increment meta
	public void incCreepers()
	{
		this.creepers ++;
		this.meta = this.meta + 0.1;
		// Rounding after each small addition stops binary floating-point error from piling up over
		// many calls.
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void incAnimals()
	{
		this.animals ++;
		this.meta = this.meta + 0.01;
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void incBlocks()
	{
		this.blocks ++;
		// 0.0001 per block matches blocks / 10000.0.
		this.meta = this.meta + 0.0001;
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void incPlaced()
	{
		this.placed ++;
		// 0.0001 per placed block matches placed / 10000.0.
		this.meta = this.meta + 0.0001;
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void incMonsters()
	{
		this.monsters ++;
		// 0.01 per monster matches monsters / 100.0.
		this.meta = this.meta + 0.01;
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void incDiamonds()
	{
		this.diamonds ++;
		// 0.03125 is exactly 1/32, the diamonds / 32.0 weight.
		this.meta = this.meta + 0.03125;
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}
	
	public void addDistance(double dist)
	{
		// Meters are rounded to five decimals after adding. meta then gets the unrounded dist /
		// 10000.0; for example 2.5 meters adds 0.00025. A negative dist lowers both.
		this.meters += dist;
		this.meters = (double)Math.round(this.meters * 100000) / 100000;
		this.meta = this.meta + (dist / 10000.0);
		this.meta = (double)Math.round(this.meta * 100000) / 100000;
	}

	public String getName() {
		return name;
	}
	public ConfigurationSection getFile() {
		return file;
	}

	public int getLives() {
		return lives;
	}

	public int getBlocks() {
		return blocks;
	}

	public int getMonsters() {
		return monsters;
	}

	public int getLevel() {
		return level;
	}

	public void setFile(ConfigurationSection file) {
		this.file = file;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}

	public void setBlocks(int blocks) {
		this.blocks = blocks;
	}

	public void setMonsters(int monsters) {
		this.monsters = monsters;
	}

	public void setLevel(int level) {
		if(this.level != level )
		{
			this.meta = this.meta + 0.1;
			this.meta = (double)Math.round(this.meta * 100000) / 100000;
		}
		
		this.level = level;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public void setMeters(double meters) {
		this.meters = meters;
	}

	public void setCreepers(int creepers) {
		this.creepers = creepers;
	}

	public int getDiamonds() {
		return diamonds;
	}

	public double getMeters() {
		return meters;
	}

	public int getCreepers() {
		return creepers;
	}

	public int getXp() {
		return xp;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

	public int getPlaced() {
		return placed;
	}

	public void setPlaced(int placed) {
		this.placed = placed;
	}

	public int getAnimals() {
		return animals;
	}

	public void setAnimals(int animals) {
		this.animals = animals;
	}
	
	public int getAchblocks() {
		return achblocks;
	}

	public void setAchblocks(int achblocks) {
		this.achblocks = achblocks;
	}

	public int getAchplaced() {
		return achplaced;
	}

	public void setAchplaced(int achplaced) {
		this.achplaced = achplaced;
	}

	public int getAchmonsters() {
		return achmonsters;
	}

	public void setAchmonsters(int achmonsters) {
		this.achmonsters = achmonsters;
	}

	public int getAchlevel() {
		return achlevel;
	}

	public void setAchlevel(int achlevel) {
		this.achlevel = achlevel;
	}

	public int getAchdiamonds() {
		return achdiamonds;
	}

	public void setAchdiamonds(int achdiamonds) {
		this.achdiamonds = achdiamonds;
	}

	public int getAchmeters() {
		return achmeters;
	}

	public void setAchmeters(int achmeters) {
		this.achmeters = achmeters;
	}

	public int getAchcreepers() {
		return achcreepers;
	}

	public void setAchcreepers(int achcreepers) {
		this.achcreepers = achcreepers;
	}

	public int getAchanimals() {
		return achanimals;
	}

	public void setAchanimals(int achanimals) {
		this.achanimals = achanimals;
	}

	public int getBronze() {
		return bronze;
	}

	public void setBronze(int bronze) {
		this.bronze = bronze;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}
	
	public double getMeta() {
		return meta;
	}

	/**
	 * Stores the value as given, without the five-decimal rounding other meta updates apply.
	 */
	public void setMeta(double meta) {
		this.meta = meta;
	}
}
