// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> T load(Class<T> service);
}
