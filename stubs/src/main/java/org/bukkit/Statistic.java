// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit;

public enum Statistic {
    DEATHS, PLAYER_KILLS, PLAY_ONE_TICK
}
