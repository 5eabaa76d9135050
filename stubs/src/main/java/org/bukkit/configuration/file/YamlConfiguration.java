// Stand-in for the game server's API: a configuration read from and written to YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The file's configuration; a missing file gives an empty one. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				config.load(in);
			} catch (IOException e) {
				// Thrown here; Bukkit logs a failed read and still returns the configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	@Deprecated
	public static YamlConfiguration loadConfiguration(InputStream stream) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(stream);
		return config;
	}

	private void load(InputStream in) {
		Object root = new Yaml().load(in);
		// A top level that is not a map loads as empty here; Bukkit reports it as invalid.
		if (root instanceof Map) {
			fromYaml((Map<?, ?>) root, this);
		}
	}

	/** Maps become sections, or objects where they name a registered class. */
	@SuppressWarnings("unchecked")
	private static void fromYaml(Map<?, ?> map, ConfigurationSection section) {
		for (Map.Entry<?, ?> e : map.entrySet()) {
			String key = String.valueOf(e.getKey());
			if (!(e.getValue() instanceof Map)) {
				section.set(key, e.getValue());
				continue;
			}
			Object object = ConfigurationSerialization.deserializeObject((Map<String, Object>) e.getValue());
			if (object != null) {
				section.set(key, object);
			} else {
				// A class marker naming no registered class gives a plain section here; Bukkit
				// fails the load.
				fromYaml((Map<?, ?>) e.getValue(), section.createSection(key));
			}
		}
	}

	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Map<String, Object> yaml = toYaml(this);
		if (options().copyDefaults() && getDefaults() != null) {
			copyMissing(toYaml(getDefaults()), yaml);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(yaml, out);
		}
	}

	/** Sections become maps; a serializable object becomes its class marker and its map. */
	private static Map<String, Object> toYaml(ConfigurationSection section) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : section.getValues().entrySet()) {
			Object value = e.getValue();
			if (value instanceof ConfigurationSection) {
				value = toYaml((ConfigurationSection) value);
			} else if (value instanceof ConfigurationSerializable) {
				Map<String, Object> object = new LinkedHashMap<String, Object>();
				object.put(ConfigurationSerialization.CLASS_KEY, value.getClass().getName());
				// Sorted by key here; Bukkit keeps the order serialize() returns.
				object.putAll(new TreeMap<String, Object>(((ConfigurationSerializable) value).serialize()));
				value = object;
			}
			map.put(e.getKey(), value);
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> defaults, Map<String, Object> yaml) {
		for (Map.Entry<String, Object> e : defaults.entrySet()) {
			Object own = yaml.get(e.getKey());
			if (own == null) {
				yaml.put(e.getKey(), e.getValue());
			} else if (own instanceof Map && e.getValue() instanceof Map) {
				copyMissing((Map<String, Object>) e.getValue(), (Map<String, Object>) own);
			}
		}
	}
}
