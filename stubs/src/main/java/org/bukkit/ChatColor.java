// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit;

/**
 * Has no colour constants, unlike Bukkit's.
 */
public enum ChatColor {
    ;

    public static String stripColor(String input) {
        return net.md_5.bungee.api.ChatColor.stripColor(input);
    }
}
