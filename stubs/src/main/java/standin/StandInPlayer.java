// Stand-in (stubs/) for an online player on the stand-in server: name, permissions, world and balance
// are what a run sets; all the player receives is printed by the server.
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final String name;
    public final Set<String> permissions = new HashSet<>();
    public String world = "world";
    public double balance;
    /** The player's own 36 slots, shown below an open inventory. */
    public final Inventory inventory;
    /** The open inventory, or null. */
    InventoryView view;

    StandInPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.inventory = server.createInventory(null, 36, "Inventory");
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public InetSocketAddress getAddress() {
        // Every player gets the same loopback address on port 25565, while a server gives each
        // connection's own remote address.
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 25565);
    }

    @Override
    public World getWorld() {
        return getLocation().getWorld();
    }

    @Override
    public Location getLocation() {
        final String worldName = world;
        // A new World is made on each call and has no equals, so two calls give unequal worlds
        // even with the same name, while a server keeps one World object per world.
        World world = new World() {
            @Override
            public String getName() {
                return worldName;
            }

            @Override
            public String toString() {
                return "World{name=" + worldName + "}";
            }
        };
        return new Location(world, 0.5, 64, 0.5);
    }

    /** A player who joined this run has no statistics yet. */
    @Override
    public int getStatistic(Statistic statistic) {
        return 0;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only permissions the run added count here, while Bukkit also grants permissions to
        // operators and by plugin.yml defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        server.print("[to " + name + "] " + message);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                server.print("[to " + name + "] json " + ComponentSerializer.toString(component));
            }
        };
    }

    @Override
    public void chat(String msg) {
        server.type(this, msg);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[sound to " + name + "] " + sound);
    }

    @Override
    public InventoryView openInventory(final Inventory inventory) {
        server.print("[" + name + " opens] " + inventory.getName() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                server.print("  slot " + slot + ": " + item.getType() + ":" + item.getDurability() + " x" + item.getAmount()
                        + " name=" + item.getItemMeta().getDisplayName() + " lore=" + item.getItemMeta().getLore());
            }
        }
        view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public Inventory getBottomInventory() {
                return StandInPlayer.this.inventory;
            }

            @Override
            public HumanEntity getPlayer() {
                return StandInPlayer.this;
            }
        };
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null) {
            server.print("[" + name + " closes] " + view.getTopInventory().getName());
            view = null;
        }
    }
}
