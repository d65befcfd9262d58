// Stand-in (stubs/) for a Bukkit/Spigot server with Vault: the host's part and no more. It loads the
// plug-in that plugin.yml names, hands it plugins/<name>/, passes players' typing and clicks to its
// listeners and commands, and prints (and keeps in log) all that players and the console receive.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    /** Every line printed, in order. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    private final File root;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private JavaPlugin plugin;

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** The in-memory economy registered for Vault: each player's balance. */
    private final Economy economy = new Economy() {
        @Override
        public double getBalance(String playerName) {
            return player(playerName).balance;
        }

        @Override
        public EconomyResponse withdrawPlayer(String playerName, double amount) {
            StandInPlayer player = player(playerName);
            player.balance -= amount;
            return new EconomyResponse(amount, player.balance);
        }
    };

    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in named by the plugin.yml that the loader holds, and enables it. */
    public JavaPlugin enable(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(root, "plugins/" + description.getName()));
        print("[server] Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    /** The online player of that name; one not seen before joins in world "world" with no permissions and no money. */
    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) {
            player = new StandInPlayer(this, name);
            // Nobody ever leaves, so each name seen in a run stays in getOnlinePlayers and
            // getPlayer until the run ends.
            players.put(name, player);
        }
        return player;
    }

    /** What a player types: "/…" is a command, anything else is chat. */
    public void type(StandInPlayer player, String text) {
        if (!text.startsWith("/")) {
            // Chat reaches each player directly, while a server first passes a chat event to
            // listeners.
            for (StandInPlayer listener : players.values()) {
                listener.sendMessage("<" + player.getName() + "> " + text);
            }
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        callEvent(event);
        if (!event.isCancelled() && !runPluginCommand(player, text.substring(1))) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    /** A click on a raw slot of the player's open view: the open inventory's slots, then the player's own. */
    public InventoryClickEvent click(StandInPlayer player, int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player.view, rawSlot);
        callEvent(event);
        return event;
    }

    /** One line of input: "console <command>", "<player> click|perm|world|balance <value>", or "<player> <what they type>". */
    public void read(String line) {
        String[] words = line.trim().split(" ", 3);
        String rest = line.trim().substring(words[0].length()).trim();
        if (words[0].equals("console")) {
            dispatchCommand(console, rest);
            return;
        }
        StandInPlayer player = player(words[0]);
        switch (words.length == 3 ? words[1] : "") {
            case "click":
                click(player, Integer.parseInt(words[2]));
                break;
            case "perm":
                player.permissions.add(words[2]);
                break;
            case "world":
                player.world = words[2];
                break;
            case "balance":
                player.balance = Double.parseDouble(words[2]);
                break;
            default:
                type(player, rest);
        }
    }

    private boolean runPluginCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            return false;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    private void callEvent(Object event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                if (handler == null || !method.getParameterTypes()[0].isInstance(event)
                        || handler.ignoreCancelled() && ((Cancellable) event).isCancelled()) {
                    continue;
                }
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    // Rethrows and skips the remaining handlers, while Bukkit logs a handler's
                    // exception and goes on calling the others.
                    throw new RuntimeException("Could not pass event to " + listener.getClass().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (!runPluginCommand(sender, commandLine)) {
            // Returns true even for a command nothing handles, while Bukkit's dispatchCommand
            // returns false in that case.
            print("[host] " + sender.getName() + " ran /" + commandLine);
        }
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public Player getPlayer(String name) {
        // Returns the first player in join order whose name starts with the given text, while
        // Bukkit tries an exact name first and then takes the prefix match closest in length.
        for (StandInPlayer player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Inventory createInventory(final InventoryHolder owner, final int size, final String title) {
        return new Inventory() {
            // The size is not checked here, while Bukkit requires a multiple of 9 and throws
            // otherwise.
            private final ItemStack[] items = new ItemStack[size];

            @Override
            public String getName() {
                return title;
            }

            @Override
            public int getSize() {
                return size;
            }

            @Override
            public InventoryType getType() {
                return InventoryType.CHEST;
            }

            @Override
            public InventoryHolder getHolder() {
                return owner;
            }

            @Override
            public ItemStack getItem(int index) {
                return items[index];
            }

            @Override
            public void setItem(int index, ItemStack item) {
                items[index] = item;
            }
        };
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is not checked, while Bukkit refuses listeners from a plugin that is
        // not enabled.
        listeners.add(listener);
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public <T> T load(Class<T> service) {
        return service == Economy.class ? service.cast(economy) : null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    /** Runs the task on a thread of its own after the delay, at 50 ms a tick. */
    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, final Runnable task, final long delay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delay * 50);
                } catch (InterruptedException e) {
                    return;
                }
                task.run();
            }
        }).start();
        // The returned task has no id and cannot stop the thread, unlike Bukkit's BukkitTask,
        // which can be cancelled.
        return new BukkitTask() {
        };
    }

    /** Starts with the plug-in jar named first, in the folder it is started in, and reads lines from standard input. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.enable(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null;) {
            try {
                server.read(line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
    }
}
