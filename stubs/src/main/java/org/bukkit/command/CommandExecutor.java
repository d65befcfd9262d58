// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
