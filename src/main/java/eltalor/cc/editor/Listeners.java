/*
 * Handles clicks in the editor menu built by EditorCommand, which it recognises by its title. The
 * clicked item's display name, with colours stripped, decides the action: enable every command,
 * disable every command, or toggle the one named. Each action changes the command files through
 * Files, tells the player, then closes and reopens the menu so it shows the reloaded lists.
 */
package eltalor.cc.editor;

import java.util.ArrayList;

import eltalor.cc.Core;
import eltalor.cc.utils.Files;
import eltalor.cc.utils.clr;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class Listeners implements Listener{
	@EventHandler
	public void onEditorGUIUse(InventoryClickEvent e) {
		if (e.getInventory().getName().equals("CustomCommands Editor")) {
			// The event is cancelled before any other check, so no click in this view can move an
			// item, even on an empty slot.
			e.setCancelled(true);
			
			if (e.getCurrentItem() == null) {
				return;
			}
			if (e.getWhoClicked() == null) {
				return;
			}
			
			Player p = (Player) e.getWhoClicked();
			
			if (!e.getCurrentItem().hasItemMeta()) {
				return;
			}
			
			ItemStack i = e.getCurrentItem();
			if (i.getItemMeta().hasDisplayName()) {
				String name = ChatColor.stripColor(i.getItemMeta().getDisplayName());
				
				// Each toggle reloads the lists, so they are walked as copies.
				if (name.contains("Enable all")) {
					for (String s : new ArrayList<>(Core.disabledcommands)) {
						Files.enable(s);
					}
					p.sendMessage(clr.string("&6CC > &fAll commands have been enabled"));
					p.closeInventory();
					// Makes the player run /ccedit, so the menu is built again from the updated
					// lists.
					p.chat("/ccedit");
				}
				if (name.contains("Disable all")) {
					for (String s : new ArrayList<>(Core.commands)) {
						Files.disable(s);
					}
					p.sendMessage(clr.string("&6CC > &fAll commands have been disabled"));
					p.closeInventory();
					p.chat("/ccedit");
				}
				if (name.contains("(Click to disable)")) {
					// Example: "Command foo (Click to disable)" loses its suffix, then "Command ",
					// leaving "foo" for Files.disable.
					name = name.replace(" (Click to disable)", "");
					name = name.replace("Command ", "");
					Files.disable(name);
					p.sendMessage(clr.string("&6CC > &fCommand &6" + name + "&f has been disabled"));
					p.closeInventory();
					p.chat("/ccedit");
					
				}
				if (name.contains("(Click to enable)")) {
					name = name.replace(" (Click to enable)", "");
					name = name.replace("Command ", "");
					Files.enable(name);
					p.sendMessage(clr.string("&6CC > &fCommand &6" + name + "&f has been enabled"));
					p.closeInventory();
					p.chat("/ccedit");
					
				}
			}
			
			
		}
	}
}
