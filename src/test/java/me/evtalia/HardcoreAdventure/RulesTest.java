/*
 * Tests the rules the counts rest on: achievement tiers and rewards, when a highscore or the MVP
 * changes hands, how personal bests grow, and which records are pruned on enable. It also covers
 * which worlds count, the admin permission, the usage replies and the conditions for a revive.
 * Each test scripts one or two runs and checks the printed text or the YAML files.
 */
package me.evtalia.HardcoreAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest extends ServerTest {

	/**
	 * The text is quoted so that brackets and "!" match literally. Limit -1 keeps trailing empty
	 * pieces, so a match at the very end still counts.
	 */
	private static int count(String out, String text) {
		return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void achievementTiersGiveOneTwoAndThreeRewardItemsOnceEach() throws Exception {
		run();
		// Lowering the threshold from 10000 to 1 gives tiers of 1, 3 and 10, so the 11 breaks
		// below pass all three.
		edit("config.yml", "blocks: 10000", "blocks: 1");
		List<Object> lines = new ArrayList<Object>();
		for (int i = 0; i < 11; i++) {
			lines.add("break steve STONE");
		}
		// Each tier hands over its own stack, 1, 2 and 3 eggs for bronze, silver and gold, and
		// each message must appear exactly once.
		String out = run(STARTED, lines.toArray(new String[0]), "inventory steve", "as steve hcadv earned all");
		assertHas(out, "[steve] Block Breaker Achievement Earned!", "[steve] Block Annihilator Achievement Earned!",
				"[steve] Block Miner ZOMG THERE ARE MASSIVE HOLES EVERYWHERE Achievement Earned!",
				"steve has: 1 DRAGON_EGG 2 DRAGON_EGG 3 DRAGON_EGG\n", "Earned: 1 gold; 1 silver; 1 bronze",
				"   blocks destroyed: Gold");
		assertEquals(3, count(out, "Achievement Earned!"));
	}

	@Test
	public void aHighscoreChangesHandsOnlyOnAHigherScoreAndTheMvpIsNamed() throws Exception {
		// Ties take no record: steve's first block only equals alex's 1, and alex's cow only
		// equals steve's 1. alex ends with 2 blocks and a cow, 0.0102, above steve's 0.0101 from
		// one block and one cow.
		String out = run(BOTH_STARTED, "break alex STONE", "break steve STONE", "kill steve cow", "kill alex cow",
				"break alex STONE", "hcadv highscores");
		assertHas(out, "[alex] Congratulations alex! You have overtaken the block breaker highscore! YOU ARE THE NEW MVP!",
				"[steve] Congratulations steve! You have overtaken the animal cruelty highscore! YOU ARE THE NEW MVP!",
				"[alex]  YOU ARE THE NEW MVP!", "Most Blocks Destroyed: 2 by: alex", "Most Animals Slaughtered: 1 by: steve",
				"Most Valuable Player: 0.0102 by: alex");
		assertHasNot(out, "[steve] Congratulations steve! You have overtaken the block breaker highscore!",
				"[alex] Congratulations alex! You have overtaken the animal cruelty highscore!");
	}

	@Test
	public void thePersonalBestTakesTheFinalStatsAndNeverGoesDown() throws Exception {
		run("hcadv setlives 1", STARTED, "break steve STONE", "break steve STONE");
		// Between the runs steve is given 5 monsters that the plug-in never counted.
		edit("players.yml", "monsters: 0", "monsters: 5");
		// The last death copies the final stats, 5 monsters and 2 blocks, into the best. After the
		// revive steve starts over, and his one new block leaves the best at 2.
		run("login steve", "login alex", "hcadv add alex", "die steve", "give alex DRAGON_EGG 7",
				"as alex hcadv revive steve", "break steve STONE");
		HCPlayer best = record("personalbest.yml", "steve");
		assertEquals(5, best.getMonsters());
		assertEquals(2, best.getBlocks());
		assertEquals(1, record("players.yml", "steve").getBlocks());
	}

	@Test
	public void playersWithNoLivesOrNoNameArePrunedAtTheNextEnable() throws Exception {
		// bob joins after lives are set to 0, and alex's name is blanked between runs. The next
		// enable drops both, leaving steve alone.
		run("login steve", "login alex", "login bob", "as steve hcadv join", "as alex hcadv join", "hcadv setlives 0",
				"as bob hcadv join");
		edit("players.yml", "name: alex", "name: ''");
		assertHas(run("hcadv list"), "Displaying page 1 out of 1\nsteve\n");
		assertEquals(3, record("players.yml", "steve").getLives());
		assertNull(record("players.yml", "alex"));
		assertNull(record("players.yml", "bob"));
	}

	@Test
	public void onlyTheListedWorldsCountOnceStarted() throws Exception {
		// The move before the start, the move and break in the unlisted world, and the teleport
		// itself add nothing. Only the 7 metres and the one block in hardcore count, though the
		// world was added as HardCore.
		run("login steve", "as steve hcadv join", "move steve 1 64 0", "hcadv start", "hcadv addworld HardCore",
				"move steve 2 64 0", "break steve STONE", "tp steve hardcore 0 64 0", "move steve 0 64 7",
				"break steve STONE");
		assertEquals(7.0, record("players.yml", "steve").getMeters(), 0);
		assertEquals(1, record("players.yml", "steve").getBlocks());
	}

	@Test
	public void aPlayerWithoutTheNodeIsRefusedEveryAdminCommand() throws Exception {
		// Each of these 18 forms must be refused exactly once while alex lacks op. After "op
		// alex", info goes through.
		String[] admin = { "join steve", "add", "add steve", "start", "stop", "addworld", "removeworld", "setrespawn",
				"setlives 1", "info", "reload", "save", "load", "reset all", "resetach all", "resetachvals",
				"resetmvp all", "fixmeta all" };
		List<String> lines = new ArrayList<String>();
		lines.add("login alex");
		for (String command : admin) {
			lines.add("as alex hcadv " + command);
		}
		lines.add("op alex");
		lines.add("as alex hcadv info");
		String out = run((Object) lines.toArray(new String[0]));
		assertEquals(admin.length, count(out, "[alex] Insufficient permissions for this command"));
		assertHas(out, "[alex] Default Lives: 3");
	}

	@Test
	public void wrongArgumentsGetTheUsage() throws Exception {
		// Each wrong form must print exactly one usage reply. The output is lowercased so that
		// either capitalisation counts.
		String[] wrong = { "join a b", "add a b", "check a b", "stats a b", "best a b", "list a b", "list x",
				"setlives", "reset", "resetach", "resetmvp", "fixmeta", "revive", "earned x y", "addworld a b",
				"removeworld a b", "help x", "help admin x" };
		List<String> lines = new ArrayList<String>();
		for (String command : wrong) {
			lines.add("hcadv " + command);
		}
		String out = run((Object) lines.toArray(new String[0]));
		assertEquals(wrong.length, count(out.toLowerCase(), "incorrect usage:"));
		assertHas(out, "   /hcadv fixmeta [all]|[player]", "   /hcadv revive $playerName$", "   /hcadv earned [all] [player]");
	}

	@Test
	public void reviveIsRefusedWithoutTheItemsOrAPlaceOrADeadTarget() throws Exception {
		// bob is off the list, and alex first holds only 6 eggs. Once he has 7, he targets
		// himself, the living bob and nobody. All of these fail, so both stacks stay and steve
		// remains out.
		String out = run("hcadv setlives 1", BOTH_STARTED, "login bob", "die steve", "as bob hcadv revive steve",
				"give alex DRAGON_EGG 6", "as alex hcadv revive steve", "give alex DRAGON_EGG 1",
				"as alex hcadv revive alex", "hcadv add bob", "as alex hcadv revive bob", "as alex hcadv revive zed",
				"inventory alex", "as steve hcadv check");
		assertHas(out, "[bob] Player bob is not currently playing hardcore.", "[alex] Need 7 DRAGON_EGG to revive player.",
				"[alex] You cannot use revive on yourself", "[alex] Player bob is already alive.",
				"[alex] You can only use revive on players not in the adventure.", "[alex] zed does not match anyone online",
				"alex has: 6 DRAGON_EGG 1 DRAGON_EGG\n", "[steve] steve is not in the adventure.");
	}
}
