/*
 * Checks inventory-type commands. Clicks in the example menu run each item's actions and are
 * cancelled, while clicks in a look-alike chest or below the menu run nothing. A command's
 * permission and world gates answer before a slot key that is not a number is reported as a
 * misconfigured menu.
 */
package eltalor.cc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Test;

import standin.StandInPlayer;

public class InventoryTest extends PluginTest {
  /**
   * What opening /inventory prints: the 27-slot chest and its three items.
   */
  private static final List<String> MENU = asList("[Steve opens] §8Menu of Steve (27 slots)",
      "  slot 11: DIAMOND:0 x1 name=§bGreeting lore=[§7Says hello to Steve.]",
      "  slot 13: COMPASS:0 x1 name=§eSpawn lore=[§7Takes you to spawn.]",
      "  slot 15: PAPER:0 x1 name=§fChat lore=[§7Says hi and opens this menu again.]");

  @Test
  public void clicksInTheExampleMenuRunTheirActions() throws Exception {
    start();
    assertEquals(MENU, run("Steve /inventory"));
    StandInPlayer steve = server.player("Steve");
    int from = server.log.size();
    // The click is cancelled, and slot 11 sends the greeting and plays the level-up sound.
    assertTrue(server.click(steve, 11).isCancelled());
    assertEquals(asList("[to Steve] §aHello Steve!", "[sound to Steve] ENTITY_PLAYER_LEVELUP"), server.log.subList(from, server.log.size()));
    List<String> reopened = run("Steve click 15");
    // Slot 15 makes Steve chat, plays a click, closes the menu and opens it again, so MENU
    // follows.
    assertEquals(asList("[to Steve] <Steve> Hi all!", "[sound to Steve] UI_BUTTON_CLICK", "[Steve closes] §8Menu of Steve"), reopened.subList(0, 3));
    assertEquals(MENU, reopened.subList(3, reopened.size()));
    // Slot 13 closes the menu before running /spawn as Steve and then the console's /say.
    assertEquals(asList("[Steve closes] §8Menu of Steve", "[host] Steve ran /spawn", "[host] CONSOLE ran /say Steve went to spawn"),
        run("Steve click 13"));
  }

  @Test
  public void clicksOutsideTheMenuRunNothing() throws Exception {
    start();
    // This chest has the same title and the same item at slot 11, but it was not opened by
    // /inventory.
    Inventory chest = Bukkit.createInventory(new InventoryHolder() {
    }, 27, "§8Menu of Steve");
    ItemStack item = new ItemStack(Material.DIAMOND, 1);
    ItemMeta meta = item.getItemMeta();
    meta.setDisplayName("§bGreeting");
    item.setItemMeta(meta);
    chest.setItem(11, item);
    StandInPlayer steve = server.player("Steve");
    steve.openInventory(chest);
    int from = server.log.size();
    // Nothing is cancelled or run here, because a matching title is not enough.
    assertFalse(server.click(steve, 11).isCancelled());
    assertEquals(from, server.log.size());
    steve.inventory.setItem(11, item);
    run("Steve /inventory");
    from = server.log.size();
    // Raw slot 29 lies past the 27 menu slots, in Steve's own inventory, so the click is cancelled
    // yet runs no action.
    assertTrue(server.click(steve, 27 + 2).isCancelled());
    assertEquals(from, server.log.size());
  }

  @Test
  public void gatesAndABadSlotKey() throws Exception {
    // abc cannot be read as a slot number.
    write("commands/gated.yml", "enabled: true", "command_type: INVENTORY", "permissions: {perm: cc.menu, message: [no perm]}",
        "worlds: {not_allowed: [world_nether], message: [not here]}",
        "inventory: {name: Gated, number-of-rows: 1, slots: {abc: {item: {type: PAPER, amount: 1}}}}");
    start();
    assertEquals(asList("[to Steve] no perm"), run("Steve /gated"));
    assertEquals(asList("[to Steve] not here"), run("Steve perm cc.menu", "Steve world world_nether", "Steve /gated"));
    // The bad slot key only shows once both gates pass.
    assertEquals(asList("[to Steve] Inventory is configured improperly"), run("Steve world world", "Steve /gated"));
  }
}
