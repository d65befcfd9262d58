/*
 * Checks the ccedit editor menu. The console is refused, and a player gets a chest whose top row
 * holds the enable-all and disable-all rails and whose later slots hold one glass pane per
 * command: data 5 when enabled, 14 when disabled. Each click toggles a command, saves enabled into
 * its file and reopens the menu. slot picks one slot's printed line out of that output.
 */
package eltalor.cc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import eltalor.cc.commands.load.loadCommands;

import org.junit.Test;

public class EditorTest extends PluginTest {

  private static String slot(List<String> menu, int slot) {
    for (String line : menu) {
      if (line.startsWith("  slot " + slot + ": ")) {
        return line;
      }
    }
    return null;
  }

  @Test
  public void consoleAndMenu() throws Exception {
    start();
    assertEquals(asList("[console] Please use this command in-game only."), run("console ccedit"));
    List<String> menu = run("Steve /ccedit");
    // Three commands need 9 + 3 = 12 slots, and rounding up to whole rows gives 18.
    assertEquals("[Steve opens] CustomCommands Editor (18 slots)", menu.get(0));
    assertTrue(slot(menu, 2).contains("ACTIVATOR_RAIL:0 x1 name=§aEnable all"));
    assertTrue(slot(menu, 6).contains("ACTIVATOR_RAIL:0 x1 name=§cDisable all"));
    // Panes start at slot 9, after the top row, in the order of Core.commands.
    assertTrue(slot(menu, 9 + Core.commands.indexOf("simple")).startsWith(
        "  slot " + (9 + Core.commands.indexOf("simple")) + ": STAINED_GLASS_PANE:5 x1 name=§7Command §fsimple §7(Click to disable) lore=[§8» §7Status:, §a§lENABLED,"));
  }

  @Test
  public void clickingAPaneTogglesItsCommand() throws Exception {
    start();
    run("Steve /ccedit");
    List<String> out = run("Steve click " + (9 + Core.commands.indexOf("simple")));
    assertEquals(asList("[to Steve] §6CC > §fCommand §6simple§f has been disabled", "[Steve closes] CustomCommands Editor",
        "[Steve opens] CustomCommands Editor (18 slots)"), out.subList(0, 3));
    // With simple disabled, test and inventory take slots 9 and 10, and simple's red pane lands on
    // 11.
    assertTrue(slot(out, 11).contains("STAINED_GLASS_PANE:14 x1 name=§7Command §fsimple §7(Click to enable)"));
    assertTrue(read("commands/simple.yml").contains("enabled: false"));
    assertEquals(asList("[to Steve] Unknown command. Type \"/help\" for help."), run("Steve /simple"));
    assertEquals("[to Steve] §6CC > §fCommand §6simple§f has been enabled", run("Steve click 11").get(0));
    assertTrue(read("commands/simple.yml").contains("enabled: true"));
    // Both lines of the example message come back.
    assertEquals(2, run("Steve /simple").size());
    new File(data(), "commands/simple.yml").delete();
    // The file is already gone, so the toggle still reports but does not write the file back.
    assertEquals("[to Steve] §6CC > §fCommand §6simple§f has been disabled", run("Steve click " + (9 + Core.commands.indexOf("simple"))).get(0));
    assertFalse(new File(data(), "commands/simple.yml").exists());
  }

  @Test
  public void disableAllAndEnableAll() throws Exception {
    start();
    run("Steve /ccedit");
    List<String> out = run("Steve click 6");
    assertEquals("[to Steve] §6CC > §fAll commands have been disabled", out.get(0));
    assertEquals(asList(), Core.commands);
    // Every pane is red now, and slot 11 is the third one.
    assertTrue(slot(out, 11).contains("STAINED_GLASS_PANE:14"));
    assertTrue(read("commands/test.yml").contains("enabled: false"));
    assertEquals("[to Steve] §6CC > §fAll commands have been enabled", run("Steve click 2").get(0));
    assertEquals(asList(), Core.disabledcommands);
    assertTrue(read("commands/inventory.yml").contains("enabled: true"));
  }

  @Test
  public void menuGrowsWithTheCommands() throws Exception {
    for (int i = 0; i < 10; i++) {
      write("commands/c" + i + ".yml", "enabled: " + (i < 5), "command_type: CHAT");
    }
    start();
    List<String> menu = run("Steve /ccedit");
    // The 3 example commands plus c0 to c9 make 13, and 9 + 13 = 22 slots round up to 27. With 8
    // enabled panes in slots 9 to 16, slot 18 holds a red one.
    assertEquals("[Steve opens] CustomCommands Editor (27 slots)", menu.get(0));
    assertTrue(slot(menu, 18).contains("STAINED_GLASS_PANE:14"));
    for (int i = 10; i < 50; i++) {
      write("commands/c" + i + ".yml", "enabled: true", "command_type: CHAT");
    }
    loadCommands.Start();
    menu = run("Steve /ccedit");
    // 53 commands would need 62 slots, but the chest stops at 54. Slot 53 still falls among the 48
    // enabled panes.
    assertEquals("[Steve opens] CustomCommands Editor (54 slots)", menu.get(0));
    assertTrue(slot(menu, 53).contains("STAINED_GLASS_PANE:5"));
  }
}
