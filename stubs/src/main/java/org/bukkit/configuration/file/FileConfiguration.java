// Stand-in for the game server's API: a configuration kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration extends Configuration {
	/** Writes the configuration to the file, making its folders. */
	public abstract void save(File file) throws IOException;
}
