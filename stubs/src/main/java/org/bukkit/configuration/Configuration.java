// Stand-in for the game server's API: a root section whose missing values fall back to defaults.
package org.bukkit.configuration;

public class Configuration extends ConfigurationSection {
	private Configuration defaults;
	private final Options options = new Options();

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public Configuration getDefaults() {
		return defaults;
	}

	public void setDefaults(Configuration defaults) {
		this.defaults = defaults;
	}

	public Options options() {
		return options;
	}

	/** With copyDefaults on, a save writes out the defaults that have no value of their own. */
	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}
}
