// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);
}
