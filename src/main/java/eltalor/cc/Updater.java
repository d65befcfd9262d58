/*
 * Reports the plugin's version to the console and remembers the last version seen in the config,
 * and separately compares the running version with a version string read over HTTP. check runs on
 * the calling thread and writes updater.version back only when the stored value differs, so the
 * update notice appears once per version change. checkForUpdates moves its network read onto an
 * asynchronous task so the server thread never waits on the connection.
 */
package eltalor.cc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;

import org.bukkit.Bukkit;

public class Updater {
  
  public static void check() {
    Bukkit.getServer().getConsoleSender().sendMessage("[CustomCommands] Author: Alex Sample");
    Bukkit.getServer().getConsoleSender().sendMessage("[CustomCommands] Plugin Version: " + Core.plugin.getDescription().getVersion());
    // The stored value is compared with equals, so any difference, including a downgrade, counts
    // as an update and is then recorded.
    if (!Core.plugin.getConfig().get("updater.version").equals(Core.plugin.getDescription().getVersion())) {
      Bukkit.getServer().getConsoleSender().sendMessage("§c[CustomCommands§c] §7Plugin has been updated to Version " + Core.plugin.getDescription().getVersion());
      Core.plugin.getConfig().set("updater.version", Core.plugin.getDescription().getVersion());
      Core.plugin.saveConfig();
    }
  }
  
  public static void checkForUpdates() {
    // The delay is two server ticks, and running asynchronously keeps the blocking HTTP read off
    // the main thread.
    Bukkit.getServer().getScheduler().runTaskLaterAsynchronously(Core.plugin, new Runnable() {
      
      @Override
      public void run() {
        Bukkit.getServer().getConsoleSender().sendMessage("§7[CustomCommands§7] §7Checking for updates...");
        try {
          URL url = new URL(Core.plugin.getConfig().getString("updater.url", "http://updates.example/cc.txt"));
          URLConnection connection = url.openConnection();
          connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.11 (KHTML, like Gecko) Chrome/23.0.1271.95 Safari/537.11");
          connection.connect();
          BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.forName("UTF-8")));
          StringBuilder sb = new StringBuilder();
          String line;
          // readLine drops line terminators and the lines are joined with no separator, so a
          // trailing newline in the published file does not change the result.
          while ((line = r.readLine()) != null) {
            sb.append(line);
          }
          r.close();
          String ver = sb.toString();
          // Any text that is not exactly the running version, newer or older, is reported as an
          // update.
          if (!Core.plugin.getDescription().getVersion().equals(ver)) {
            Bukkit.getServer().getConsoleSender().sendMessage("§c[CustomCommands§c] §7Update found! Version " + ver + " is now available. §7Download it from here: ");
            Bukkit.getServer().getConsoleSender().sendMessage("§c[CustomCommands§c] www.updates.example/downloads/latest.php");
          } else { 
            Bukkit.getServer().getConsoleSender().sendMessage("§7[CustomCommands] No updates found.");
          }
        } catch (IOException ex) {
          ex.printStackTrace();
          Bukkit.getServer().getConsoleSender().sendMessage("§c[CustomCommands§c] §cError fetching latest version...");
        }
      }
    }, 2L);
  }
  
}
