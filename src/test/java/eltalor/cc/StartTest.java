/*
 * Boots in an empty folder with boot() rather than start(), so the plug-in writes its own
 * config.yml and example commands. The first boot records version 3.0 and prints the update
 * notice. A second boot in the same folder keeps an edited command file and prints no notice.
 */
package eltalor.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StartTest extends PluginTest {

  @Test
  public void firstStartWritesFilesAndShowsTheNoticeOnce() throws Exception {
    List<String> log = boot();
    assertTrue(log.contains("[console] [CustomCommands] Author: Alex Sample"));
    assertTrue(log.contains("[console] [CustomCommands] Plugin Version: 3.0"));
    assertTrue(log.contains("[console] §c[CustomCommands§c] §7Plugin has been updated to Version 3.0"));
    assertTrue(log.contains("[console] §c[CustomCommands§c] §cError fetching latest version..."));
    for (String file : new String[] {"config.yml", "commands/test.yml", "commands/simple.yml", "commands/inventory.yml"}) {
      assertTrue(file, new File(data(), file).isFile());
    }
    assertTrue(read("config.yml").contains("version: '3.0'"));
    assertNotNull(Core.econ);
    assertEquals(Arrays.asList("[to Steve] §aHello §fSteve§a, you are in §fworld§a.", "[to Steve] §7Players online: §f1"),
        run("Steve /simple"));

    // Overwrites the example, so the next boot must load this file rather than restore the
    // example.
    write("commands/simple.yml", "enabled: true", "command_type: CHAT", "message:", "- edited");
    log = boot();
    // config.yml already records 3.0, so no notice is printed.
    assertFalse(log.toString().contains("has been updated"));
    assertEquals(Arrays.asList("[to Steve] edited"), run("Steve /simple"));
  }
}
