// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
