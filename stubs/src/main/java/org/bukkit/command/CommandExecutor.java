// Stand-in for the game server's API: what a plug-in sets to run one of its commands.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
