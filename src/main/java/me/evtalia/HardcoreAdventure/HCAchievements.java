/*
 * Holds the bronze thresholds for eight player statistics, the silver and gold multipliers and the
 * reward item settings, and turns a player's current counts into tier awards. checkAchievements
 * reads one statistic from an HCPlayer and tests it against the gold, then silver, then bronze
 * thresholds. On a new tier it adds reward items to the player's inventory, records the tier on
 * the HCPlayer and returns the matching text from getMessage. serialize writes the settings to a
 * Bukkit configuration map, and the map constructor rebuilds them, using the DEF_ defaults for
 * missing keys.
 */
package me.evtalia.HardcoreAdventure;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Player progress is read from and recorded on the HCPlayer passed to checkAchievements; this
 * object holds only the shared thresholds and reward settings.
 */
public class HCAchievements implements ConfigurationSerializable{
	/**
	 * Two code sets overlap in value: tiers NONE..GOLD are 0 to 3 and statistic codes
	 * LEVEL..ANIMALS are 0 to 7, so they are told apart only by which parameter receives them. The
	 * DEF_ values are the bronze thresholds and reward settings used when nothing else is loaded.
	 */
	public static final int NONE_EARNED = 0,
		BRONZE_EARNED = 1, SILVER_EARNED = 2, GOLD_EARNED = 3, LEVEL_ACHIEVEMENT = 0, 
		BLOCKS_ACHIEVEMENT = 1, PLACED_ACHIEVEMENT = 2, MONSTERS_ACHIEVEMENT = 3, 
		DIAMONDS_ACHIEVEMENT = 4, METERS_ACHIEVEMENT = 5, CREEPERS_ACHIEVEMENT = 6, 
		ANIMALS_ACHIEVEMENT = 7, DEF_LEVEL = 10, DEF_BLOCKS = 10000, DEF_PLACED = 10000, 
		DEF_MONSTERS = 100, DEF_DIAMONDS = 32, DEF_CREEPERS = 10, 
		DEF_ANIMALS = 100, DEF_REWARDID = 122, DEF_REWARDSUBID = 0, DEF_ITEMS_REQ = 7;
	
		/**
		 * Meters has a double threshold because distance is fractional; DEF_SILVER and DEF_GOLD
		 * are multipliers, not counts, so with defaults the blocks goal is 10000 for bronze, 30000
		 * for silver and 100000 for gold.
		 */
		public static final double DEF_METERS = 10000, DEF_SILVER = 3, DEF_GOLD = 10;
	
	/**
	 * Bronze thresholds per statistic, then the reward item id and sub id, and the amount
	 * getReviveRequirements puts in its stack.
	 */
	private int level, blocks, placed, monsters, diamonds, creepers, animals, rewardid, rewardsubid, itemsreq;
	/**
	 * meters is the bronze distance threshold; silver and gold scale every bronze threshold to get
	 * the higher tiers.
	 */
	private double meters, silver, gold;
	
	/**
	 * Starts from the DEF_ values; resetAchVals repeats the same assignments, so a new setting has
	 * to be added to both.
	 */
	public HCAchievements(){
		level = DEF_LEVEL;
		blocks = DEF_BLOCKS;
		placed = DEF_PLACED;
		monsters = DEF_MONSTERS;
		diamonds = DEF_DIAMONDS;
		meters = DEF_METERS;
		creepers = DEF_CREEPERS;
		animals = DEF_ANIMALS;
		rewardid = DEF_REWARDID;
		rewardsubid = DEF_REWARDSUBID;
		silver = DEF_SILVER;
		gold = DEF_GOLD;
		this.setItemsreq(DEF_ITEMS_REQ);
	}
	
	/**
	 * Restores every threshold, multiplier and reward setting to its default; only this object's
	 * fields are changed.
	 */
	public void resetAchVals(){
		level = DEF_LEVEL;
		blocks = DEF_BLOCKS;
		placed = DEF_PLACED;
		monsters = DEF_MONSTERS;
		diamonds = DEF_DIAMONDS;
		meters = DEF_METERS;
		creepers = DEF_CREEPERS;
		animals = DEF_ANIMALS;
		rewardid = DEF_REWARDID;
		rewardsubid = DEF_REWARDSUBID;
		silver = DEF_SILVER;
		gold = DEF_GOLD;
		this.setItemsreq(DEF_ITEMS_REQ);
	}

	@Override
	public Map<String, Object> serialize() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("level", level);
		map.put("blocks", blocks);
		map.put("placed", placed);
		map.put("monsters", monsters);
		map.put("diamonds", diamonds);
		map.put("meters", meters);
		map.put("creepers", creepers);
		map.put("animals", animals);
		map.put("rewardid", rewardid);
		map.put("rewardsubid", rewardsubid);
		map.put("silver", silver);
		map.put("gold", gold);
		map.put("itemsreq", itemsreq);
		return map;
	}
	
	/**
	 * Sends one line per statistic: the bronze threshold, then silver and gold computed as
	 * threshold times multiplier and truncated to int, e.g. level 10 with defaults shows 10, 30,
	 * 100.
	 */
	public void sendMessage(CommandSender sender){
		sender.sendMessage("Achievements: " + ChatColor.GREEN + "bronze"
				+ ChatColor.WHITE + "," + ChatColor.GRAY + " silver"
				+ ChatColor.WHITE + "," + ChatColor.GOLD + " gold");
		sender.sendMessage(ChatColor.AQUA + "   level: " + ChatColor.GREEN
				+ level + ChatColor.AQUA + ", " + ChatColor.GRAY
				+ (int) (level * silver) + ChatColor.AQUA + ", "
				+ ChatColor.GOLD + (int) (level * gold));
		sender.sendMessage(ChatColor.AQUA + "   blocks destroyed: "
				+ ChatColor.GREEN + blocks + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (int) (blocks * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (int) (blocks * gold));
		sender.sendMessage(ChatColor.AQUA + "   blocks placed: "
				+ ChatColor.GREEN + placed + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (int) (placed * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (int) (placed * gold));
		sender.sendMessage(ChatColor.AQUA + "   monsters killed: "
				+ ChatColor.GREEN + monsters + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (int) (monsters * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (int) (monsters * gold));
		sender.sendMessage(ChatColor.AQUA + "   diamond ore destroyed: "
				+ ChatColor.GREEN + diamonds + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (int) (diamonds * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (int) (diamonds * gold));
		// Meters is the only row not cast to int, so its values print with a decimal part, e.g.
		// 10000.0, 30000.0, 100000.0.
		sender.sendMessage(ChatColor.AQUA + "   meters traveled: "
				+ ChatColor.GREEN + meters + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (meters * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (meters * gold));
		sender.sendMessage(ChatColor.AQUA + "   creepers killed: "
				+ ChatColor.GREEN + creepers + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (int) (creepers * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (int) (creepers * gold));
		sender.sendMessage(ChatColor.AQUA + "   animals killed: "
				+ ChatColor.GREEN + animals + ChatColor.AQUA + ", "
				+ ChatColor.GRAY + (int) (animals * silver) + ChatColor.AQUA
				+ ", " + ChatColor.GOLD + (int) (animals * gold));
	}

	/**
	 * Lists only the bronze thresholds and states the multipliers once in the header instead of
	 * computing each tier.
	 */
	public String toString(){
		String ret = "Achievements: (for silver multiply by " + silver
				+ " for gold by " + gold + ")\n";
		ret += "\tlevel: " + level + "\n";
		ret += "\tblocks destroyed: " + blocks + "\n";
		ret += "\tblocks placed: " + placed + "\n";
		ret += "\tmonsters killed: " + monsters + "\n";
		ret += "\tdiamond ore destroyed: " + diamonds + "\n";
		ret += "\tmeters traveled: " + meters + "\n";
		ret += "\tcreepers killed: " + creepers + "\n";
		ret += "\tanimals killed: " + animals + "\n";
		return ret;
	}
	
	/**
	 * type picks the tier text; NONE_EARNED or any other value matches no case and yields an empty
	 * string.
	 */
	public String getMessage(int stat, int type){
		String message = "";
		switch(type){
		case BRONZE_EARNED:
			message += this.bronzeMessage(stat);
			break;
		case SILVER_EARNED:
			message += this.silverMessage(stat);
			break;
		case GOLD_EARNED:
			message += this.goldMessage(stat);
			break;
		}
		return message;
	}
	
	/**
	 * An unknown stat code gives an error text here, unlike an unknown tier in getMessage, which
	 * gives an empty string.
	 */
	public String bronzeMessage(int stat){
		String message = "";
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			message += "Novice Leveler Achievement Earned!";
			break;
		case BLOCKS_ACHIEVEMENT:
			message += "Block Breaker Achievement Earned!";
			break;
		case PLACED_ACHIEVEMENT:
			message += "Block Placer Achievement Earned!";
			break;
		case MONSTERS_ACHIEVEMENT:
			message += "Monster Killer Achievement Earned!";
			break;
		case DIAMONDS_ACHIEVEMENT:
			message += "Diamond Miner Achievement Earned!";
			break;
		case METERS_ACHIEVEMENT:
			message += "Runner Achievement Earned!";
			break;
		case CREEPERS_ACHIEVEMENT:
			message += "Creeper Slayer Achievement Earned!";
			break;
		case ANIMALS_ACHIEVEMENT:
			message += "Animal Killer Achievement Earned!";
			break;
		default:
			message += "Error: Unknown Achievement earned";
		}
		return message;
	}
	
	/**
	 * Same stat codes as bronzeMessage, with the second-tier titles.
	 */
	public String silverMessage(int stat){
		String message = "";
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			message += "Adept Leveler Achievement Earned!";
			break;
		case BLOCKS_ACHIEVEMENT:
			message += "Block Annihilator Achievement Earned!";
			break;
		case PLACED_ACHIEVEMENT:
			message += "Block Builder Achievement Earned!";
			break;
		case MONSTERS_ACHIEVEMENT:
			message += "Monster Hunter Achievement Earned!";
			break;
		case DIAMONDS_ACHIEVEMENT:
			message += "Diamond Excavator Achievement Earned!";
			break;
		case METERS_ACHIEVEMENT:
			message += "Avid-Runner Achievement Earned!";
			break;
		case CREEPERS_ACHIEVEMENT:
			message += "Creeper Hunter Achievement Earned!";
			break;
		case ANIMALS_ACHIEVEMENT:
			message += "Animal Cruelty Achievement Earned!";
			break;
		default:
			message += "Error: Unknown Achievement earned";
		}
		return message;
	}
	
	public String goldMessage(int stat){
		String message = "";
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			message += "Master Leveler Achievement Earned!";
			break;
		case BLOCKS_ACHIEVEMENT:
			message += "Block Miner ZOMG THERE ARE MASSIVE HOLES EVERYWHERE Achievement Earned!";
			break;
		case PLACED_ACHIEVEMENT:
			message += "Block Architect of Many Buildings Achievement Earned!";
			break;
		case MONSTERS_ACHIEVEMENT:
			message += "Monster Butcher Achievement Earned!";
			break;
		case DIAMONDS_ACHIEVEMENT:
			message += "Many many many Diamond Achievement Earned!";
			break;
		case METERS_ACHIEVEMENT:
			message += "Marathoner Achievement Earned!";
			break;
		case CREEPERS_ACHIEVEMENT:
			message += "Creeper Stalker Achievement Earned!";
			break;
		case ANIMALS_ACHIEVEMENT:
			message += "SOMEONE CALL THE HUMANE SOCIETY Achievement Earned!";
			break;
		default:
			message += "Error: Unknown Achievement earned";
		}
		return message;
	}
	
	/**
	 * Returns the text for at most one tier per call, or an empty string when no new tier is
	 * earned or stat is unknown.
	 */
	public String checkAchievements(int stat, HCPlayer hcp, Player player){
		// The getter result is boxed into value so the check methods can cast it back; meters must
		// arrive as a Double and every other stat as an Integer, or those casts throw.
		Object value;
		
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			value = hcp.getLevel();
			break;
		case BLOCKS_ACHIEVEMENT:
			value = hcp.getBlocks();
			break;
		case PLACED_ACHIEVEMENT:
			value = hcp.getPlaced();
			break;
		case MONSTERS_ACHIEVEMENT:
			value = hcp.getMonsters();
			break;
		case DIAMONDS_ACHIEVEMENT:
			value = hcp.getDiamonds();
			break;
		case METERS_ACHIEVEMENT:
			value = hcp.getMeters();
			break;
		case CREEPERS_ACHIEVEMENT:
			value = hcp.getCreepers();
			break;
		case ANIMALS_ACHIEVEMENT:
			value = hcp.getAnimals();
			break;
		default:
			return "";
		}
		
		// One stack is built from the reward settings, and its amount is set per tier below: three
		// items for gold, two for silver, one for bronze.
		ItemStack stack = new ItemStack(rewardid, 1, (short) rewardsubid);
		// Tiers are tested highest first, so a player who passes the gold threshold gets only the
		// gold award. For example, 35000 blocks with defaults meets silver (30000) but not gold
		// (100000). Once a tier's threshold is met, lower tiers are not tested in the same call,
		// so if that tier is not new the method returns an empty string.
		if(checkGold(stat, value)){
			if(hcp.checkNewAchievement(stat, GOLD_EARNED)){
				stack.setAmount(3);
				player.getInventory().addItem(stack);
				hcp.updateAch(stat, GOLD_EARNED);
				return getMessage(stat, GOLD_EARNED);
			} else {
				return "";
			}
		} else if (checkSilver(stat, value)) {
			if(hcp.checkNewAchievement(stat, SILVER_EARNED)){
				stack.setAmount(2);
				player.getInventory().addItem(stack);
				hcp.updateAch(stat, SILVER_EARNED);
				return getMessage(stat, SILVER_EARNED);
			} else {
				return "";
			}
		} else if (checkBronze(stat, value)) {
			if(hcp.checkNewAchievement(stat, BRONZE_EARNED)){
				stack.setAmount(1);
				player.getInventory().addItem(stack);
				hcp.updateAch(stat, BRONZE_EARNED);
				return getMessage(stat, BRONZE_EARNED);
			} else {
				return "";
			}
		}
		return "";
	}
	
	/**
	 * Bronze compares against the stored threshold unchanged (multiplier 1). The test is >=, so
	 * reaching it exactly counts, e.g. 32 diamond ore against the default 32. An unknown stat code
	 * returns false.
	 */
	public boolean checkBronze(int stat, Object value){
		final double multiplier = 1;
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			if((Integer) value >= level * multiplier)
				return true;
			break;
		case BLOCKS_ACHIEVEMENT:
			if((Integer) value >= blocks * multiplier)
				return true;
			break;
		case PLACED_ACHIEVEMENT:
			if((Integer) value >= placed * multiplier)
				return true;
			break;
		case MONSTERS_ACHIEVEMENT:
			if((Integer) value >= monsters * multiplier)
				return true;
			break;
		case DIAMONDS_ACHIEVEMENT:
			if((Integer) value >= diamonds * multiplier)
				return true;
			break;
		case METERS_ACHIEVEMENT:
			// Meters is the one case compared as a Double.
			if((Double) value >= meters * multiplier)
				return true;
			break;
		case CREEPERS_ACHIEVEMENT:
			if((Integer) value >= creepers * multiplier)
				return true;
			break;
		case ANIMALS_ACHIEVEMENT:
			if((Integer) value >= animals * multiplier)
				return true;
			break;
		}
		return false;
	}
	/**
	 * The silver threshold is the bronze value times silver, compared as a double, so a fractional
	 * multiplier works: 2.5 on the default 32 diamonds needs 80.
	 */
	public boolean checkSilver(int stat, Object value){
		final double multiplier = silver;
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			if((Integer) value >= level * multiplier)
				return true;
			break;
		case BLOCKS_ACHIEVEMENT:
			if((Integer) value >= blocks * multiplier)
				return true;
			break;
		case PLACED_ACHIEVEMENT:
			if((Integer) value >= placed * multiplier)
				return true;
			break;
		case MONSTERS_ACHIEVEMENT:
			if((Integer) value >= monsters * multiplier)
				return true;
			break;
		case DIAMONDS_ACHIEVEMENT:
			if((Integer) value >= diamonds * multiplier)
				return true;
			break;
		case METERS_ACHIEVEMENT:
			if((Double) value >= meters * multiplier)
				return true;
			break;
		case CREEPERS_ACHIEVEMENT:
			if((Integer) value >= creepers * multiplier)
				return true;
			break;
		case ANIMALS_ACHIEVEMENT:
			if((Integer) value >= animals * multiplier)
				return true;
			break;
		}
		
		return false;
	}
	/**
	 * The gold threshold is the bronze value times gold, e.g. the default 100 monsters times 10
	 * needs 1000 kills.
	 */
	public boolean checkGold(int stat, Object value){
		final double multiplier = gold;
		switch(stat){
		case LEVEL_ACHIEVEMENT:
			if((Integer) value >= level * multiplier)
				return true;
			break;
		case BLOCKS_ACHIEVEMENT:
			if((Integer) value >= blocks * multiplier)
				return true;
			break;
		case PLACED_ACHIEVEMENT:
			if((Integer) value >= placed * multiplier)
				return true;
			break;
		case MONSTERS_ACHIEVEMENT:
			if((Integer) value >= monsters * multiplier)
				return true;
			break;
		case DIAMONDS_ACHIEVEMENT:
			if((Integer) value >= diamonds * multiplier)
				return true;
			break;
		case METERS_ACHIEVEMENT:
			if((Double) value >= meters * multiplier)
				return true;
			break;
		case CREEPERS_ACHIEVEMENT:
			if((Integer) value >= creepers * multiplier)
				return true;
			break;
		case ANIMALS_ACHIEVEMENT:
			if((Integer) value >= animals * multiplier)
				return true;
			break;
		}

		return false;
	}

	/**
	 * Static factory that passes the configuration map to the map constructor.
	 */
	public static HCAchievements desearialize(Map<String,Object> map){
		return new HCAchievements(map);
	}
	
	/**
	 * Rebuilds settings from a map shaped like serialize's output. For a missing key, map.get
	 * returns null, the cast keeps it null, and unboxing it for the primitive setter throws
	 * NullPointerException. That exception is caught, so only that field falls back to its DEF_
	 * value and the remaining keys still load.
	 */
	public HCAchievements(Map<String,Object> map){
		try{
			setLevel((Integer) map.get("level"));
		} catch (NullPointerException ex){
			level = DEF_LEVEL;
		}
		
		try{
			setBlocks((Integer) map.get("blocks"));
		} catch (NullPointerException ex){
			blocks = DEF_BLOCKS;
		}
		
		try{
			setPlaced((Integer) map.get("placed"));
		} catch (NullPointerException ex){
			placed = DEF_PLACED;
		}
		
		try{
			setMonsters((Integer) map.get("monsters"));
		} catch (NullPointerException ex){
			monsters = DEF_MONSTERS;
		}

		try{
			setDiamonds((Integer) map.get("diamonds"));
		} catch (NullPointerException ex){
			diamonds = DEF_DIAMONDS;
		}
		
		try{
			// meters, silver and gold are read as Double to match how serialize stores them.
			setMeters((Double) map.get("meters"));
		} catch (NullPointerException ex){
			meters = DEF_METERS;
		}
		
		try{
			setCreepers((Integer) map.get("creepers"));
		} catch (NullPointerException ex){
			creepers = DEF_CREEPERS;
		}
		
		try{
			setAnimals((Integer) map.get("animals"));
		} catch (NullPointerException ex){
			animals = DEF_ANIMALS;
		}
		
		try{
			setRewardid((Integer) map.get("rewardid"));
		} catch (NullPointerException ex){
			rewardid = DEF_REWARDID;
		}
		
		try{
			setRewardsubid((Integer) map.get("rewardsubid"));
		} catch (NullPointerException ex){
			rewardsubid = DEF_REWARDSUBID;
		}
		
		try{
			setSilver((Double) map.get("silver"));
		} catch (NullPointerException ex){
			silver = DEF_SILVER;
		}
		
		try{
			setGold((Double) map.get("gold"));
		} catch (NullPointerException ex){
			gold = DEF_GOLD;
		}
		
		// itemsreq falls back through setItemsreq rather than direct assignment, as in the
		// no-argument constructor.
		try{
			setItemsreq((Integer) map.get("itemsreq"));
		} catch (NullPointerException ex){
			this.setItemsreq(DEF_ITEMS_REQ);
		}
		
	}
	
	/**
	 * Uses the same item id and sub id as the achievement rewards, so changing rewardid changes
	 * both what is awarded and what this stack holds; the amount is itemsreq, 7 by default.
	 */
	public ItemStack getReviveRequirements(){
		return new ItemStack(rewardid, this.itemsreq, (short) rewardsubid);
	}
	
	public int getLevel() {
		return level;
	}

	/**
	 * Setters take primitives, which is what makes a null from the map constructor raise the
	 * NullPointerException it catches.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public int getBlocks() {
		return blocks;
	}

	public void setBlocks(int blocks) {
		this.blocks = blocks;
	}

	public int getPlaced() {
		return placed;
	}

	public void setPlaced(int placed) {
		this.placed = placed;
	}

	public int getMonsters() {
		return monsters;
	}

	public void setMonsters(int monsters) {
		this.monsters = monsters;
	}

	public int getDiamonds() {
		return diamonds;
	}

	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}

	public double getMeters() {
		return meters;
	}

	/**
	 * Changing meters also moves the silver and gold distances, since those are derived from it at
	 * check time.
	 */
	public void setMeters(double meters) {
		this.meters = meters;
	}

	public int getCreepers() {
		return creepers;
	}

	public void setCreepers(int creepers) {
		this.creepers = creepers;
	}

	public int getAnimals() {
		return animals;
	}

	public void setAnimals(int animals) {
		this.animals = animals;
	}

	public int getRewardid() {
		return rewardid;
	}

	public void setRewardid(int rewardid) {
		this.rewardid = rewardid;
	}

	public double getSilver() {
		return silver;
	}

	/**
	 * silver is applied to every statistic's bronze threshold at check time, so one change moves
	 * all silver goals at once.
	 */
	public void setSilver(double silver) {
		this.silver = silver;
	}

	public double getGold() {
		return gold;
	}

	/**
	 * gold is applied like silver; checkAchievements tests gold before silver.
	 */
	public void setGold(double gold) {
		this.gold = gold;
	}

	public int getRewardsubid() {
		return rewardsubid;
	}

	public void setRewardsubid(int rewardsubid) {
		this.rewardsubid = rewardsubid;
	}

	public int getItemsreq() {
		return itemsreq;
	}

	/**
	 * In the code shown, itemsreq is read only as the stack amount in getReviveRequirements.
	 */
	public void setItemsreq(int itemsreq) {
		this.itemsreq = itemsreq;
	}
}
