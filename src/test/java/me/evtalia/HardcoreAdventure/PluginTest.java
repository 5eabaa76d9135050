/*
 * Checks enable, disable and event handling with scripted logins, moves, breaks, kills, deaths and
 * respawns. The counts are read back from players.yml, personalbest.yml and highscores.yml. Each
 * run ends by disabling the plug-in, which several tests rely on to find files written.
 */
package me.evtalia.HardcoreAdventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Enable, disable and the six events. */
public class PluginTest extends ServerTest {

	@Test
	public void enableCreatesTheFourFilesWithDefaultsAndAchievements() throws Exception {
		assertHas(run("as nobody hcadv", "hcadv help"), "Hardcore Adventure User Commands:");
		for (String name : new String[] { "config.yml", "players.yml", "highscores.yml", "personalbest.yml" }) {
			assertTrue(name, file(name).exists());
		}
		assertEquals(3, yaml("config.yml").getInt("lives"));
		assertEquals(10000, ((HCAchievements) yaml("config.yml").get("Achievements")).getBlocks());
	}

	/**
	 * The Runnable sees no block record mid-run. The record reaches disk only once the run ends
	 * and the plug-in is disabled.
	 */
	@Test
	public void disableSavesHighscoresAndPersonalBests() throws Exception {
		run(STARTED, "break steve STONE",
				(Runnable) () -> assertNull(yaml("highscores.yml").getString("Highscores.blocks.name")));
		assertEquals("steve", yaml("highscores.yml").getString("Highscores.blocks.name"));
		assertEquals(1, record("personalbest.yml", "steve").getBlocks());
	}

	@Test
	public void placingABlockCountsForStatsHighscoreAndPersonalBest() throws Exception {
		assertHas(run(STARTED, "place steve DIRT"), "[steve] Congratulations steve! You have overtaken the block placer highscore!");
		assertEquals(1, record("players.yml", "steve").getPlaced());
		assertEquals(1, record("personalbest.yml", "steve").getPlaced());
		assertEquals(1, yaml("highscores.yml").getInt("Highscores.placed.score"));
	}

	/**
	 * The diamond ore counts both as a diamond and as a block, so with the stone steve has 2
	 * blocks and a meta of 0.03145.
	 */
	@Test
	public void breakingDiamondOreCountsADiamondAndABlock() throws Exception {
		run(STARTED, "break steve DIAMOND_ORE", "break steve STONE");
		HCPlayer steve = record("players.yml", "steve");
		assertEquals(1, steve.getDiamonds());
		assertEquals(2, steve.getBlocks());
		assertEquals(0.03145, steve.getMeta(), 1e-9);
	}

	/**
	 * From the login spot 0, 64, 0 to 3, 64, 4 is 5 metres. The rise to y 80 adds nothing, since
	 * only x and z count.
	 */
	@Test
	public void movingAddsTheHorizontalDistance() throws Exception {
		assertHas(run(STARTED, "move steve 3 64 4", "move steve 3 80 4", "as steve hcadv stats"),
				"[steve]    meters traveled: 5.0");
		assertEquals(5.0, yaml("highscores.yml").getDouble("Highscores.meters.score"), 0);
	}

	/**
	 * Before the start, the listed steve is held at world 0, 64, 0, and after it he gets in. alex,
	 * off the list, is kept out of hardcore, but nether is not a listed world, so he goes there.
	 */
	@Test
	public void teleportsIntoTheWorldsWaitForTheStartAndThenForTheList() throws Exception {
		String out = run("login steve", "login alex", "as steve hcadv join", "hcadv addworld hardcore",
				"tp steve hardcore 1 64 1", "hcadv start", "tp steve hardcore 2 64 2", "tp alex hardcore 3 64 3",
				"tp alex nether 4 64 4");
		assertHas(out, "[steve] Unable to join world because adventure has not started.", "steve is at world 0.0, 64.0, 0.0",
				"steve is at hardcore 2.0, 64.0, 2.0", "[alex] The adventure has already begun.",
				"alex is at world 0.0, 64.0, 0.0", "alex is at nether 4.0, 64.0, 4.0");
	}

	/**
	 * The creeper counts as a monster too, so with the zombie there are 2 monsters.
	 */
	@Test
	public void killsCountCreepersMonstersAnimalsLevelAndXp() throws Exception {
		run(STARTED, "xp steve 12 345", "kill steve creeper", "kill steve zombie", "kill steve cow");
		HCPlayer steve = record("players.yml", "steve");
		assertEquals(1, steve.getCreepers());
		assertEquals(2, steve.getMonsters());
		assertEquals(1, steve.getAnimals());
		assertEquals(12, steve.getLevel());
		assertEquals(345, steve.getXp());
		assertEquals("steve", yaml("highscores.yml").getString("Highscores.xp.name"));
	}

	/**
	 * With 2 lives, the second death leaves 0 and removes steve's record, while his personal best
	 * and the MVP record remain.
	 */
	@Test
	public void aDeathCostsALifeAndTheLastTakesThePlayerOut() throws Exception {
		String out = run("hcadv setlives 2", STARTED, "break steve STONE", "die steve",
				(Runnable) () -> assertEquals(1, record("players.yml", "steve").getLives()), "die steve",
				(Runnable) () -> {
					assertNull(record("players.yml", "steve"));
					assertEquals(1, record("personalbest.yml", "steve").getBlocks());
					assertEquals("steve", yaml("highscores.yml").getString("Highscores.mvp.name"));
				}, "as steve hcadv check");
		assertHas(out, "[broadcast] steve has died. 1 lives remaining.", "[broadcast] steve has died. 0 lives remaining.",
				"Lightning strikes world 0.0, 64.0, 0.0", "[steve] steve is not in the adventure.");
	}

	/**
	 * steve is listed and gets the world spawn. admin never joined and goes to the point stored by
	 * setrespawn.
	 */
	@Test
	public void onlyAPlayerOffTheListRespawnsAtTheRespawnPoint() throws Exception {
		String out = run("login admin", "op admin", "move admin 10 70 -5", "as admin hcadv setrespawn", STARTED,
				"respawn steve", "respawn admin");
		assertHas(out, "steve respawns at world 0.0, 64.0, 0.0", "[admin] You have been respawned here",
				"admin respawns at world 10.0, 70.0, -5.0");
	}
}
