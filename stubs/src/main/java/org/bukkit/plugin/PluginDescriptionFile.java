// Stand-in for the game server's API: what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = new Yaml().load(stream);
	}

	/**
	 * A missing key gives the text "null" here; Bukkit rejects a plugin.yml without name, version
	 * or main.
	 */
	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		Map<String, Object> commands = (Map<String, Object>) yml.get("commands");
		return commands == null ? new TreeSet<String>() : commands.keySet();
	}

	/** Each declared permission node with its default, "op" where none is given. */
	@SuppressWarnings("unchecked")
	public Map<String, String> getPermissionDefaults() {
		Map<String, String> defaults = new HashMap<String, String>();
		Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) yml.get("permissions");
		if (permissions != null) {
			for (Map.Entry<String, Map<String, Object>> e : permissions.entrySet()) {
				Object def = e.getValue() == null ? null : e.getValue().get("default");
				defaults.put(e.getKey(), def == null ? "op" : String.valueOf(def));
			}
		}
		return defaults;
	}
}
