/*
 * Builds and opens a chest-style menu for an inventory-type custom command, after the same
 * permission and world checks used for chat commands. The menu is created with no holder and with
 * its title taken from inventory.name, and the click listener relies on both to recognise it and
 * find its slot actions.
 */
package eltalor.cc.commands.v3;

import java.util.List;

import eltalor.cc.utils.Files;
import eltalor.cc.utils.Message;
import eltalor.cc.utils.Parse;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class INVENTORY {

	public static void run(String[] emsg, FileConfiguration command, Player p) {
		// The passed-in configuration is replaced by a fresh read of the file named by emsg[0].
		command = Files.getFileAsConfig(emsg[0]);
		if ((command.contains("permissions") && p.hasPermission(command.getString("permissions.perm")))|| !command.contains("permissions")) {
			if (command.contains("worlds")) {
				List<String> notallowed = command.getStringList("worlds.not_allowed");
				boolean isitallgood_questionmark = true;
				for (String world : notallowed) {
					if (p.getWorld().toString().contains(world)) {
						isitallgood_questionmark = false;
					}
				}
				if (!isitallgood_questionmark) {
					List<String> nope = command.getStringList("worlds.message");
					for (String s : nope) {
						Message.preProcess(s, p);
					}
					return;
				}
			}
			// The size is rows times nine, so number-of-rows 3 gives 27 slots with keys 0 to 26.
			Inventory inv = Bukkit.createInventory(null, command.getInt("inventory.number-of-rows") * 9, Message.go_variables(command.getString("inventory.name"), p));
			for (String key : command.getConfigurationSection("inventory.slots").getKeys(false)) {
				int slot = Parse.tryInt(key);
				// Parse.tryInt signals a non-numeric slot key with this value
				if (slot == 69696969) {
					p.sendMessage("Inventory is configured improperly");
					// Returning here discards the items placed so far, and the menu is never
					// opened.
					return;
				}
				// type is looked up with Material.getMaterial and data is narrowed to a byte; name
				// and lore pass through Message.go_variables for this player.
				ItemStack item = new ItemStack(Material.getMaterial(command.getString("inventory.slots." + slot + ".item.type")), command.getInt("inventory.slots." + slot + ".item.amount"), (byte) command.getInt("inventory.slots." + slot + ".item.data"));
				ItemMeta im = item.getItemMeta();
				if (command.contains("inventory.slots." + slot + ".name")) {
					im.setDisplayName(Message.go_variables(command.getString("inventory.slots." + slot + ".name"), p));
				}
				if (command.contains("inventory.slots." + slot + ".lore")) {
					im.setLore(Message.go_variables(command.getStringList("inventory.slots." + slot + ".lore"), p));
				}
				item.setItemMeta(im);
				inv.setItem(slot, item);
			}
			p.openInventory(inv);
		} else {
			List<String> noperm = command.getStringList("permissions.message");
			for (String s : noperm) {
				Message.preProcess(s, p);
			}
			return;
		}
	}

}
