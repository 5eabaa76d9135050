// Stand-in for the game server's API: the classes whose saved maps come back as objects.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {
	/** The key under which a saved map names its class. */
	public static final String CLASS_KEY = "==";

	private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<String, Class<? extends ConfigurationSerializable>>();

	public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
		classes.put(clazz.getName(), clazz);
	}

	/**
	 * The object that a saved map describes, built through its class's public Map constructor;
	 * null when the map names no registered class.
	 */
	public static ConfigurationSerializable deserializeObject(Map<String, Object> map) {
		Class<? extends ConfigurationSerializable> clazz = classes.get(String.valueOf(map.get(CLASS_KEY)));
		if (clazz == null) {
			return null;
		}
		try {
			return clazz.getConstructor(Map.class).newInstance(map);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Could not load a " + clazz.getName(), e);
		}
	}
}
