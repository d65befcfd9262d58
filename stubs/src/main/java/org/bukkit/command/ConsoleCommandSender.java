// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
