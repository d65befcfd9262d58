/*
 * Intercepts player commands and hands each one whose name is in Core.commands to the chat or
 * inventory handler chosen by the command file's command_type.
 */
package eltalor.cc.commands;

import eltalor.cc.Core;
import eltalor.cc.commands.v3.CHAT;
import eltalor.cc.commands.v3.INVENTORY;
import eltalor.cc.utils.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Runner implements Listener {
  
  @EventHandler(ignoreCancelled = true)
  public void onCustomCommandRun(PlayerCommandPreprocessEvent e) {
    // Every slash is removed and the whole line is lowercased, so "/Warp Spawn" becomes ["warp",
    // "spawn"] and arguments reach the handlers in lower case.
    String[] emsg = e.getMessage().replace("/", "").toLowerCase().split(" ");
    if (Core.commands.contains(emsg[0])) {
      FileConfiguration command = Files.getFileAsConfig(emsg[0]);
      Player p = e.getPlayer();
      // The event is cancelled before dispatch so the server never processes the command itself; a
      // command_type other than CHAT or INVENTORY is still swallowed.
      e.setCancelled(true);
      if (command.getString("command_type").equalsIgnoreCase("CHAT")) {
        CHAT.run(emsg, command, p);
      } else if (command.getString("command_type").equalsIgnoreCase("INVENTORY")) {
        INVENTORY.run(emsg, command, p);
      }
    }
  }

}
