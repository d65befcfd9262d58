// Stand-in (stubs/) for the Bukkit API: only what CustomCommands calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    String getDisplayName();

    UUID getUniqueId();

    InetSocketAddress getAddress();

    World getWorld();

    Location getLocation();

    int getStatistic(Statistic statistic);

    void chat(String msg);

    void playSound(Location location, Sound sound, float volume, float pitch);

    Spigot spigot();

    class Spigot {
        /**
         * Does nothing in this stub, whereas Spigot shows the component to the player.
         */
        public void sendMessage(BaseComponent component) {
        }
    }
}
