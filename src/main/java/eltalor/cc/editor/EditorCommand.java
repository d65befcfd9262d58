/*
 * Opens a chest menu for a player who runs /ccedit and fills it from the command lists in Core.
 * The top row holds panes, an info star and the enable-all and disable-all buttons. From the
 * second row on, each enabled command gets a pane marked ENABLED, followed by each disabled
 * command with a pane marked DISABLED. Listeners uses the menu title and the item names to act on
 * clicks.
 */
package eltalor.cc.editor;

import java.util.ArrayList;

import eltalor.cc.Core;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditorCommand implements CommandExecutor {

		
	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even for a console
	 * sender or for another command name.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		if (cmd.getName().equalsIgnoreCase("ccedit")) {
			if (sender instanceof Player) {
				//create gui and show all commands
				
				Player p = (Player) sender;
				// The title must stay equal to the string Listeners compares, or clicks are no
				// longer cancelled or handled. For example, 3 commands need 11 slots, so MenuSize
				// gives 18.
				Inventory inv = Bukkit.createInventory(null,MenuSize.getSize(),"CustomCommands Editor");
				// Row 0 (slots 0-8) is the header, so commands start at slot 9, the first slot of
				// the second row.
				int slotcounter = 9;
				
				//Panes
				ItemStack placeholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 15);
				inv.setItem(0, placeholder);
				inv.setItem(1, placeholder);
				inv.setItem(3, placeholder);
				inv.setItem(5, placeholder);
				inv.setItem(7, placeholder);
				inv.setItem(8, placeholder);

				//Starmeta
				ItemStack  infocmd = new ItemStack(Material.NETHER_STAR, 1);
				ItemMeta  infometa = infocmd.getItemMeta();
				infometa.setDisplayName("§cCommands Editor");
				ArrayList<String> infolore = new ArrayList<>();
				infolore.add("§7Using this editor, you can disable a command");
				infolore.add("§7or enable it, also disable/enable all.");
				infometa.setLore(infolore);
				infocmd.setItemMeta(infometa);
				// The star's name contains none of the phrases Listeners looks for, so a click on
				// it is only cancelled.
				inv.setItem(4, infocmd);
				
				ItemStack enable_all = new ItemStack(Material.ACTIVATOR_RAIL, 1);
				ItemMeta ea_meta = enable_all.getItemMeta();
				// Listeners matches these names, stripped of colour, to enable or disable all.
				ea_meta.setDisplayName("§aEnable all");
				enable_all.setItemMeta(ea_meta);
				inv.setItem(2,enable_all);
				
				ItemStack disable_all = new ItemStack(Material.ACTIVATOR_RAIL, 1);
				ItemMeta disable_meta = disable_all.getItemMeta();
				disable_meta.setDisplayName("§cDisable all");
				disable_all.setItemMeta(disable_meta);
				inv.setItem(6,disable_all);
				

				
				
				
				
				for (String s : Core.commands) {
					
		
					ItemStack   enabledcmd = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
					ItemMeta enabledmeta = enabledcmd.getItemMeta();
					
					// Listeners reads this name back: the suffix picks the action, and the text
					// between "Command " and the suffix is the command name, e.g. foo.
					enabledmeta.setDisplayName("§7Command §f"+s+" §7(Click to disable)");
					ArrayList<String> lr = new ArrayList<>();
					lr.add("§8» §7Status:");
					lr.add("§a§lENABLED");
					lr.add("");
					lr.add("§8» §7Command:");
					lr.add("§f" + s);
					lr.add(" ");
					lr.add("§8» §7Command file:");
					lr.add("§f" + s + ".yml");
					enabledmeta.setLore(lr);
					enabledcmd.setItemMeta(enabledmeta);
					
					// A slot past the inventory size throws, so commands past the 45 slots below the
					// header of the largest chest are left out.
					if (slotcounter < inv.getSize()) {
						inv.setItem(slotcounter, enabledcmd);
					}
					// The counter rises even for items left out and carries on into the next loop,
					// so disabled commands follow the last enabled one.
					slotcounter++;
				}
				for (String s : Core.disabledcommands) {
					
					
					ItemStack   disabledcmd = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
					ItemMeta disabledmeta = disabledcmd.getItemMeta();
					
					disabledmeta.setDisplayName("§7Command §f"+s+" §7(Click to enable)");
					ArrayList<String> lr = new ArrayList<>();
					lr.add("§8» §7Status:");
					lr.add("§c§lDISABLED");
					lr.add("");
					lr.add("§8» §7Command:");
					lr.add("§f" + s);
					lr.add(" ");
					lr.add("§8» §7Command file:");
					lr.add("§f" + s + ".yml");
					disabledmeta.setLore(lr);
					disabledcmd.setItemMeta(disabledmeta);
					
					if (slotcounter < inv.getSize()) {
						inv.setItem(slotcounter, disabledcmd);
					}
					slotcounter++;
				}
				



				p.openInventory(inv);
				
				
				
			} else {
				sender.sendMessage("Please use this command in-game only.");
			}
		}
	
	
	
	
	
		return true;
	}
}
