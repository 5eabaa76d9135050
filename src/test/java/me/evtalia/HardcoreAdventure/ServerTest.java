package me.evtalia.HardcoreAdventure;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Runs the plug-in as the stand-in server loads it (plugin.yml from the class path, onEnable,
 * console lines, onDisable) in a folder of its own.
 */
public abstract class ServerTest {
	private static final Logger LOG = Logger.getLogger("Minecraft");

	static {
		LOG.setLevel(Level.WARNING);
	}

	/** steve is on the list and the adventure has started. */
	protected static final String[] STARTED = { "login steve", "as steve hcadv join", "hcadv start" };

	/** steve and alex are on the list and the adventure has started. */
	protected static final String[] BOTH_STARTED = { "login steve", "login alex", "as steve hcadv join",
			"as alex hcadv join", "hcadv start" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * One start of the server: runs the lines, each String a console line and each Runnable a
	 * step between two lines; returns what the server printed.
	 */
	protected String run(Object... lines) throws Exception {
		List<Object> script = new ArrayList<Object>();
		for (Object line : lines) {
			script.addAll(line instanceof String[] ? Arrays.asList((Object[]) line) : Arrays.asList(line));
		}
		Iterator<Object> next = script.iterator();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(folder.getRoot(), getClass().getClassLoader(), new PrintStream(out, true, "UTF-8"))
				.run(new BufferedReader(new StringReader("")) {
					@Override
					public String readLine() {
						while (next.hasNext()) {
							Object line = next.next();
							if (line instanceof String) {
								return (String) line;
							}
							((Runnable) line).run();
						}
						return null;
					}
				});
		return out.toString("UTF-8");
	}

	protected File file(String name) {
		return new File(folder.getRoot(), "plugins/HardcoreAdventure/" + name);
	}

	protected YamlConfiguration yaml(String name) {
		return YamlConfiguration.loadConfiguration(file(name));
	}

	/** The player's record as the file on disk holds it, or null. */
	protected HCPlayer record(String name, String player) {
		return (HCPlayer) yaml(name).get("Players." + player);
	}

	/** Replaces text in a file of the plug-in's data folder. */
	protected void edit(String name, String from, String to) {
		try {
			String text = new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
			assertTrue(from + " in " + name, text.contains(from));
			Files.write(file(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	protected static void assertHas(String out, String... texts) {
		for (String text : texts) {
			assertTrue("'" + text + "' expected in:\n" + out, out.contains(text));
		}
	}

	protected static void assertHasNot(String out, String... texts) {
		for (String text : texts) {
			assertTrue("'" + text + "' not expected in:\n" + out, !out.contains(text));
		}
	}
}
