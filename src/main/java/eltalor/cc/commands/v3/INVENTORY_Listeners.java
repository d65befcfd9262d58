/*
 * Turns clicks in menus opened by INVENTORY into the actions configured for the clicked slot. A
 * click is handled only when the inventory has no holder and is not a player inventory, and the
 * clicked item has meta. Its title is then matched against the stored titles in
 * Core.inventory_names. Matched clicks are cancelled so items cannot be moved, and each action
 * line runs in order.
 */
package eltalor.cc.commands.v3;

import java.util.List;
import java.util.Map;

import eltalor.cc.Core;
import eltalor.cc.utils.Files;
import eltalor.cc.utils.Message;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class INVENTORY_Listeners implements Listener {

  @EventHandler
  public void onInventoryClick(InventoryClickEvent e) {
    if (e.getCurrentItem() != null && e.getWhoClicked() != null) {
      if (e.getInventory().getType().equals(InventoryType.PLAYER)) {
        return;
      }
      // Menus built by INVENTORY.run have no holder, so any inventory with a holder is left alone.
      if (e.getInventory().getHolder() != null) {
        return;
      }
      if (!e.getCurrentItem().hasItemMeta()) {
        return;
      }
      Player p = (Player) e.getWhoClicked();
      String curinvname = e.getInventory().getName();
      int slot = e.getRawSlot();
      String cfgName = null;
      // Every entry is checked, so the last matching name wins when two titles render the same.
      for (Map.Entry <String, String> entry : Core.inventory_names.entrySet()) {
        String invName = entry.getValue();
        // Each stored title is passed through Message.go_variables for the clicking player, the
        // same call INVENTORY.run uses for the title, before the case-insensitive comparison.
        if (curinvname.equalsIgnoreCase(Message.go_variables(invName, p))) {
          cfgName = entry.getKey();
        }
      }
      if (cfgName == null) {
        return;
      }
      e.setCancelled(true);
      FileConfiguration command = Files.getFileAsConfig(cfgName);
      // The raw slot of a click in the player's lower inventory is past the menu, so no menu slot
      // answers it.
      List < String > actions = command.getStringList("inventory.slots." + slot + ".actions");
      for (String action : actions) {
        // replace removes every tag anywhere in the line. The spaced form goes first so the single
        // space after a tag is removed with it, which turns "[message] &aHi" into "&aHi".
        String payload = action
          .replace("[message] ", "")
          .replace("[message]", "")
          .replace("[close] ", "")
          .replace("[close]", "")
          .replace("[chat] ", "")
          .replace("[chat]", "")
          .replace("[player-command] ", "")
          .replace("[player-command]", "")
          .replace("[console-command] ", "")
          .replace("[console-command]", "")
          .replace("[sound] ", "")
          .replace("[sound]", "")
          .replace("[open-inv] ", "")
          .replace("[open-inv]", "");
        // The tag is chosen by prefix: a line that starts with none of them does nothing, and
        // [close] does not stop later lines.
        if (action.startsWith("[message]")) {
          Message.preProcess(payload, p);
        } else if (action.startsWith("[close]")) {
          p.closeInventory();
        } else if (action.startsWith("[chat]")) {
          p.chat(payload);
        } else if (action.startsWith("[player-command]")) {
          Bukkit.dispatchCommand(p, Message.go_variables(payload, p));
        } else if (action.startsWith("[console-command]")) {
          Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Message.go_variables(payload, p));
        } else if (action.startsWith("[sound]")) {
          // The payload must be an exact Sound constant name, because valueOf throws
          // IllegalArgumentException for any other text.
          p.playSound(p.getLocation(), Sound.valueOf(payload), 5.0F, 5.0F);
        } else if (action.startsWith("[open-inv]")) {
          p.closeInventory();
          // Opening another menu goes through a chat command, so it passes through Runner and
          // INVENTORY.run again, with their permission and world checks.
          p.chat("/" + payload);
        }
      }
    }
  }

}
