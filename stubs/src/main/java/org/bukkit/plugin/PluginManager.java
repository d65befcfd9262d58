// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
