// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    /**
     * Only two of Bukkit's types.
     */
    CHEST, PLAYER
}
