// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit;

public enum Material {
    ACTIVATOR_RAIL, BARRIER, COMPASS, DIAMOND, NETHER_STAR, PAPER, STAINED_GLASS_PANE;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
