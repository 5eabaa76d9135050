/*
 * Drives each /hcadv subcommand through ServerTest.run, which starts the plug-in once per call,
 * feeds the console lines in order and returns everything printed. Files in the data folder
 * persist between run calls within one test, so a later run or assertion sees what an earlier one
 * saved. A Runnable in the script runs between two lines while the server is still up. A bracketed
 * name such as [steve] marks text the test expects that player to receive.
 */
package me.evtalia.HardcoreAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** One test for each /hcadv subcommand. */
public class CommandsTest extends ServerTest {

	/**
	 * "help 3" asks for a page past the two user pages, and "help x" is not a number, so the
	 * warning and the usage line are expected. steve is never opped and still gets the admin list.
	 */
	@Test
	public void helpPagesTheUserAndAdminLists() throws Exception {
		String out = run("login steve", "as steve hcadv", "as steve hcadv help 2", "as steve hcadv help 3",
				"as steve hcadv help admin", "hcadv help admin 2", "hcadv help x");
		assertHas(out, "[steve] Displaying page 1 out of 2", "[steve] /hcadv help [#] -- Displays this help",
				"[steve] Displaying page 2 out of 2", "[steve] /hcadv highscores -- Displays the highscores for stats",
				"[steve]  There are only 2 pages available.", "[steve] Hardcore Adventure Admin Commands:",
				"[steve] /hcadv add [player] -- Force adds player to list",
				"/hcadv resetachvals -- Resets achievement values", "/hcadv help [#]");
	}

	@Test
	public void joinAddsOneselfOrAnotherBeforeTheStartOnly() throws Exception {
		// Names resolve by prefix, so "join al" adds alex. steve is refused when he names another
		// player, and after the start bob's own join is turned down and leaves no record.
		String out = run("login steve", "login alex", "login admin", "op admin", "as steve hcadv join",
				"as steve hcadv join", "as steve hcadv join alex", "as admin hcadv join al", "hcadv start",
				"login bob", "as bob hcadv join");
		assertHas(out, "[steve] Player steve joined the adventure.", "[steve] Player: steve is already on the list.",
				"[steve] Insufficient permissions for this command", "[admin] Player alex joined the adventure.",
				"[alex] You have been added by admin you may now play hardcore.", "[bob] An adventure has already started.");
		// alex's 3 lives come from the default in force when he was added.
		assertEquals(3, record("players.yml", "alex").getLives());
		assertNull(record("players.yml", "bob"));
	}

	@Test
	public void addPutsPlayersOnTheListAfterTheStart() throws Exception {
		// After the start, add with no name adds the sender. The console adding steve a second
		// time only reports that he is already listed.
		String out = run("login admin", "op admin", "login steve", "hcadv start", "as admin hcadv add",
				"as admin hcadv add steve", "hcadv add steve", "as steve hcadv add");
		assertHas(out, "[admin] Player admin added to the adventure.", "[admin] Player steve added to the adventure.",
				"[steve] You have been added by admin", "Player: steve is already on the list.",
				"[steve] Insufficient permissions for this command");
		assertEquals(3, record("players.yml", "steve").getLives());
	}

	@Test
	public void checkTellsWhetherAPlayerIsInTheAdventure() throws Exception {
		// The reply echoes the typed text, not the matched name: "ste" resolves to steve and is
		// reported as "ste". "al" finds alex, who never joined, and "zed" matches nobody.
		String out = run("login steve", "login alex", "as steve hcadv join", "as steve hcadv check",
				"as alex hcadv check", "as alex hcadv check ste", "hcadv check al", "hcadv check zed");
		assertHas(out, "[steve] steve is in the adventure.", "[alex] alex is not in the adventure.",
				"[alex] ste is in the adventure.", "\nal is not in the adventure.", "zed does not match anyone online");
	}

	@Test
	public void startClosesJoiningAndStopReopensIt() throws Exception {
		// The Runnable reads config.yml while the server still runs, so the start command must
		// already have saved "started". The last check sees stop write false.
		String out = run("login steve", "hcadv start", (Runnable) () -> assertTrue(yaml("config.yml").getBoolean("started")),
				"as steve hcadv join", "hcadv stop", "as steve hcadv join");
		assertHas(out, "The adventure has started.", "[steve] An adventure has already started.",
				"The adventure has stopped.", "[steve] Player steve joined the adventure.");
		assertFalse(yaml("config.yml").getBoolean("started"));
	}

	@Test
	public void addworldAddsTheNamedOrTheSendersWorld() throws Exception {
		// "login admin nether" puts admin in nether, which the bare addworld takes. Names are
		// stored in the order they were added.
		assertHas(run("login admin nether", "op admin", "hcadv addworld hardcore", "as admin hcadv addworld"),
				"Hardcore world 'hardcore' added.", "[admin] Hardcore world 'nether' added.");
		assertEquals(Arrays.asList("hardcore", "nether"), yaml("config.yml").getStringList("world"));
	}

	@Test
	public void removeworldRemovesTheNamedOrTheSendersWorld() throws Exception {
		// Of hardcore, nether and end, the named world and the sender's world are removed, leaving
		// only end.
		String out = run("login admin nether", "op admin", "hcadv addworld hardcore", "hcadv addworld nether",
				"hcadv addworld end", "hcadv removeworld hardcore", "as admin hcadv removeworld");
		assertHas(out, "Hardcore world 'hardcore' removed.", "[admin] Hardcore world 'nether' removed.");
		assertEquals(Arrays.asList("end"), yaml("config.yml").getStringList("world"));
	}

	@Test
	public void setrespawnStoresTheSendersPlace() throws Exception {
		assertHas(run("login admin", "op admin", "move admin 10 70 -5", "as admin hcadv setrespawn"),
				"[admin] Respawn location set to world: 'world': 10.0, 70.0, -5.0.");
		assertEquals(10.0, yaml("config.yml").getDouble("respawn.x"), 0);
		assertEquals("world", yaml("config.yml").getString("respawn.world"));
		assertEquals(-5.0, yaml("config.yml").getDouble("respawn.z"), 0);
	}

	@Test
	public void setlivesSetsTheLivesOfPlayersAddedAfterIt() throws Exception {
		// Only the default changes: steve joined under 3 and keeps it, while alex joins afterwards
		// and gets 5.
		assertHas(run("login steve", "login alex", "as steve hcadv join", "hcadv setlives 5", "as alex hcadv join"),
				"Default lives set to 5.");
		assertEquals(5, yaml("config.yml").getInt("lives"));
		assertEquals(3, record("players.yml", "steve").getLives());
		assertEquals(5, record("players.yml", "alex").getLives());
	}

	@Test
	public void infoShowsTheSettings() throws Exception {
		// The first info runs before any world is added, so the world line reads ALL. The defaults
		// shown are random off, 3 lives and a respawn at world 0, 64, 0.
		assertHas(run("hcadv info", "hcadv addworld a", "hcadv addworld b", "hcadv start", "hcadv info"),
				"Hardcore world: ALL worlds (use /hcadv addworld to specify)", "Adventure started: false",
				"Hardcore world: a, b", "Adventure started: true", "Random enabled: false", "Default Lives: 3",
				"Respawn World [x,y,z]: world [0.0,64.0,0.0]");
	}

	@Test
	public void listPagesThePlayersOnTheList() throws Exception {
		// 23 slots: an opening list on an empty list, nine login/join pairs at 2i+1 and 2i+2 (p8
		// at 17 and 18), then four list calls at 19 to 22.
		String[] lines = new String[23];
		lines[0] = "hcadv list";
		for (int i = 0; i < 9; i++) {
			lines[2 * i + 1] = "login p" + i;
			lines[2 * i + 2] = "as p" + i + " hcadv join";
		}
		lines[19] = "hcadv list";
		lines[20] = "as p0 hcadv list 2";
		lines[21] = "hcadv list 3";
		lines[22] = "hcadv list x";
		// The cast passes the array as one argument, which run flattens. Left bare, the String[]
		// would itself become the varargs array, holding the same lines.
		String out = run((Object) lines);
		// Nine players fill two pages, p0 to p7 on page 1 and p8 alone on page 2. So p8 never
		// appears among the console's page-1 lines, while p0 sees him on page 2.
		assertHas(out, "Active Hardcore Players:\nDisplaying page 1 out of 1\n",
				"Active Hardcore Players:\nDisplaying page 1 out of 2\n", "\np7\n", "[p0] Displaying page 2 out of 2",
				"[p0] p8", " There are only 2 pages available.", "/hcadv list [#]");
		assertHasNot(out, "\np8\n");
	}

	@Test
	public void statsShowsTheRecordOfOneselfOrAnother() throws Exception {
		// The console's "stats ste" resolves steve by prefix. alex is online but never joined, so
		// his own stats are not found.
		String out = run(STARTED, "login alex", "break steve STONE", "as steve hcadv stats", "as alex hcadv stats",
				"hcadv stats ste");
		assertHas(out, "[steve]    blocks destroyed: 1", "[steve]    lives: 3", "[alex] alex not found in list",
				"\nPlayer: steve\n", "\n   blocks destroyed: 1\n");
	}

	@Test
	public void reloadSavesThePlayerAndPersonalBestFilesAndReadsThemBack() throws Exception {
		// The Runnable checks mid-run that reload wrote personalbest.yml with 1 block. The later
		// break bringing the total to 2 shows steve's stats survived the reload.
		String out = run(STARTED, "break steve STONE", "hcadv reload",
				(Runnable) () -> assertEquals(1, record("personalbest.yml", "steve").getBlocks()),
				"break steve STONE", "as steve hcadv stats");
		assertHas(out, "Config files reloaded from disk", "[steve]    blocks destroyed: 2");
	}

	@Test
	public void achievementsShowTheThresholds() throws Exception {
		String out = run("hcadv ach", "login steve", "as steve hcadv achievements");
		assertHas(out, "Achievements: bronze, silver, gold\n", "   level: 10, 30, 100",
				"   meters traveled: 10000.0, 30000.0, 100000.0", "[steve]    diamond ore destroyed: 32, 96, 320");
	}

	@Test
	public void earnedShowsTheMedalsWithDetailsForAll() throws Exception {
		// Only "earned all" and "earned all ste" print details, so the output splits into three
		// pieces around exactly two DETAILS headers.
		String out = run(STARTED, "login alex", "as steve hcadv earned", "as steve hcadv earned all",
				"as steve hcadv earned all ste", "as alex hcadv earned");
		assertHas(out, "[steve] Player: steve", "[steve]     Earned: 0 gold; 0 silver; 0 bronze",
				"[steve]  ---- DETAILS ----", "[steve]    meters traveled: Scallywag", "[alex] alex not found in list");
		assertEquals(2, out.split("DETAILS").length - 1);
	}

	@Test
	public void reviveBringsAPlayerBackForSevenRewardItems() throws Exception {
		// With lives at 1, one death takes steve off the list. Two stacks of 4 give alex 8 eggs,
		// and the revive takes 7, leaving one stack of 1. steve returns with the 1-life default.
		String out = run("hcadv setlives 1", BOTH_STARTED, "die steve",
				"give alex DRAGON_EGG 4", "give alex DRAGON_EGG 4", "as alex hcadv revive steve", "inventory alex",
				"as steve hcadv check");
		assertHas(out, "[steve] You have been revived by alex you may now play hardcore.",
				"[alex] Player steve has been revived and may enter the adventure.", "alex has: 1 DRAGON_EGG\n",
				"[steve] steve is in the adventure.");
		assertEquals(1, record("players.yml", "steve").getLives());
	}

	@Test
	public void saveWritesTheFourFiles() throws Exception {
		// These checks run inside the server, so the files must be written by save itself rather
		// than by the disable that ends the run.
		run(STARTED, "break steve STONE", "hcadv save", (Runnable) () -> {
			assertEquals("steve", yaml("highscores.yml").getString("Highscores.blocks.name"));
			assertEquals(1, record("personalbest.yml", "steve").getBlocks());
		});
	}

	@Test
	public void loadReadsTheFilesChangedOnDisk() throws Exception {
		// The edit lands while the server runs, between two info calls, so only "hcadv load" can
		// bring lives 4 into memory. steve's later join proves it did.
		String out = run("login steve", "hcadv info", (Runnable) () -> edit("config.yml", "lives: 3", "lives: 4"),
				"hcadv load", "hcadv info", "as steve hcadv join");
		assertHas(out, "Default Lives: 3", "Config files loaded from disk", "Default Lives: 4");
		assertEquals(4, record("players.yml", "steve").getLives());
	}

	@Test
	public void resetClearsTheStatsOfOneOrAllButKeepsLives() throws Exception {
		// After steve alone is reset, alex still shows 1 block. reset all then zeroes alex's
		// blocks and meta but leaves his 3 lives.
		String out = run(BOTH_STARTED, "break steve STONE", "break alex STONE", "hcadv reset ste", "hcadv stats alex", "hcadv reset all",
				"hcadv load");
		assertHas(out, "Reset stats for player: steve", "blocks destroyed: 1", "Reset stats for player: alex");
		assertEquals(0, record("players.yml", "alex").getBlocks());
		assertEquals(0.0, record("players.yml", "alex").getMeta(), 0);
		assertEquals(3, record("players.yml", "alex").getLives());
	}

	@Test
	public void resetachClearsTheMedalsOfOneOrAll() throws Exception {
		// An empty run enables the plug-in once, so config.yml exists with its defaults before the
		// edit lowers the block threshold from 10000 to 1.
		run();
		edit("config.yml", "blocks: 10000", "blocks: 1");
		// With a threshold of 1, one block earns each player bronze. resetach clears the medals
		// and the achievement progress but keeps the block count.
		String out = run(BOTH_STARTED, "break steve STONE", "break alex STONE",
				"hcadv resetach steve", "hcadv earned alex", "hcadv resetach all");
		assertHas(out, "Reset achievement stats for player: steve", "    Earned: 0 gold; 0 silver; 1 bronze",
				"Reset achievement stats for player: alex");
		assertEquals(0, record("players.yml", "alex").getBronze());
		assertEquals(0, record("players.yml", "alex").getAchblocks());
		assertEquals(1, record("players.yml", "alex").getBlocks());
	}

	@Test
	public void resetachvalsRestoresTheDefaultThresholds() throws Exception {
		run();
		edit("config.yml", "blocks: 10000", "blocks: 1");
		// After the edit the tiers read 1, 3, 10, and resetachvals writes back 10000, 30000,
		// 100000.
		assertHas(run("hcadv ach", "hcadv resetachvals", "hcadv ach"), "   blocks destroyed: 1, 3, 10\n",
				"Achievement values reset to defaults", "   blocks destroyed: 10000, 30000, 100000\n");
		assertEquals(10000, ((HCAchievements) yaml("config.yml").get("Achievements")).getBlocks());
	}

	@Test
	public void highscoresListsEveryRecord() throws Exception {
		String out = run(STARTED, "break steve STONE", "as steve hcadv highscores");
		// One block gives an MVP score of 1.0E-4. Records nobody set show 0 with an empty name.
		assertHas(out, "[steve] Highscores:", "[steve] Highest Level: 0 by: \n", "[steve] Most Blocks Destroyed: 1 by: steve",
				"[steve] Most Meters Traveled: 0.0 by: \n", "[steve] Most Valuable Player: 1.0E-4 by: steve");
	}

	@Test
	public void bestShowsAPersonalBest() throws Exception {
		String out = run(STARTED, "login alex", "break steve STONE", "as steve hcadv best", "as alex hcadv best ste",
				"as alex hcadv best");
		assertHas(out, "[steve]    blocks destroyed: 1", "[alex]    blocks destroyed: 1",
				"[alex] alex does not have personal best.");
	}

	@Test
	public void resetmvpClearsTheMvpScoresAndRecord() throws Exception {
		// This first run leaves steve and alex with personal bests and an MVP record. Its resetmvp
		// all runs while only steve is listed.
		assertHas(run("login steve", "as steve hcadv join", "hcadv resetmvp all", BOTH_STARTED, "break steve STONE",
				"break alex STONE"), "Reset meta for player: steve");
		// bob is added but never scores, so he gets a meta reset without a personal-best reset.
		// The MVP name and score then vanish from highscores.yml.
		String out = run("login steve", "login alex", "login bob", "hcadv add bob", "hcadv resetmvp steve",
				(Runnable) () -> assertEquals(0.0, record("players.yml", "steve").getMeta(), 0), "hcadv resetmvp all",
				"hcadv load");
		assertHas(out, "Reset meta for player: steve", "Reset meta for player: alex", "Reset meta for player: bob",
				"Reset personal best meta for player: alex");
		assertHasNot(out, "Reset personal best meta for player: bob");
		assertEquals(0.0, record("players.yml", "alex").getMeta(), 0);
		assertEquals(0.0, record("personalbest.yml", "alex").getMeta(), 0);
		assertEquals(0.0, record("personalbest.yml", "steve").getMeta(), 0);
		assertNull(yaml("highscores.yml").get("Highscores.mvp.name"));
		assertNull(yaml("highscores.yml").get("Highscores.mvp.score"));
	}

	@Test
	public void fixmetaRecomputesTheMvpScore() throws Exception {
		String out = run(BOTH_STARTED, "break steve STONE", "kill alex creeper",
				"hcadv resetmvp all", "hcadv fixmeta steve", "hcadv fixmeta all");
		assertHas(out, "Meta fixed for player: steve", "Meta fixed for player: alex");
		assertEquals(0.0001, record("players.yml", "steve").getMeta(), 1e-9);
		assertEquals(0.11, record("players.yml", "alex").getMeta(), 1e-9);
	}
}
