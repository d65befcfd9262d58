/*
 * Plug-in entry point: on enable it creates the data files, loads the command definitions,
 * registers three event listeners and the ccedit executor, looks up an economy service and starts
 * the update checks. The public static fields hold state that the rest of the plug-in shares for
 * as long as the server runs.
 */
package eltalor.cc;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import eltalor.cc.commands.Runner;
import eltalor.cc.commands.load.loadCommands;
import eltalor.cc.commands.v3.INVENTORY_Listeners;
import eltalor.cc.editor.EditorCommand;
import eltalor.cc.editor.Listeners;
import eltalor.cc.utils.Files;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
  public static Core plugin;
  public static List<String> commands = new ArrayList<>();
  public static List<String> disabledcommands = new ArrayList<>();
  // Command name to its menu title, for telling which menu a click came from.
  public static Map<String, String> inventory_names = new HashMap<>();
  // Null when no economy is registered.
  public static Economy econ = null;

  @Override
  public void onEnable() {
    // Assigned first so that code reached from the calls below can get the plug-in through
    // Core.plugin.
    plugin = this;
    try {
      Files.try_creation();
    } catch (IOException | InvalidConfigurationException | URISyntaxException e) {
      // The failure is only printed, and enabling still goes on to load commands and register
      // listeners.
      e.printStackTrace();
    }
    loadCommands.Start();
    getServer().getPluginManager().registerEvents(new Runner(), this);
    getServer().getPluginManager().registerEvents(new INVENTORY_Listeners(), this);
    getServer().getPluginManager().registerEvents(new Listeners(), this);
    getCommand("ccedit").setExecutor(new EditorCommand());
    // Looked up only here, so a provider registered after enabling is not picked up.
    econ = getServer().getServicesManager().load(Economy.class);
    Updater.check();
    Updater.checkForUpdates();
  }

}
