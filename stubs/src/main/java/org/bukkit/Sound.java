// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
