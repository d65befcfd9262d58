// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
