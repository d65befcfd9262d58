// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.scheduler;

public interface BukkitTask {
}
