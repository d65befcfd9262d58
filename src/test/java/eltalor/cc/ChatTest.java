package eltalor.cc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import eltalor.cc.commands.load.loadCommands;

import org.junit.Test;

public class ChatTest extends PluginTest {

  @Test
  public void gatesPriceRunCommandAndMessages() throws Exception {
    start();
    // A fresh player lacks cc.test, so the permission message is the whole reply.
    assertEquals(asList("[to Steve] §cYou need the permission cc.test."), run("Steve /test"));
    assertEquals(asList("[to Steve] §cYou cannot use /test in this world."),
        run("Steve perm cc.test", "Steve world world_nether", "Steve /test"));
    // Back in world, 5 coins against a price of 10 gets the price refusal.
    assertEquals(asList("[to Steve] §cYou need 10 coins for /test."), run("Steve world world", "Steve balance 5", "Steve /test"));
    assertEquals(5, Core.econ.getBalance("Steve"), 0);
    // With 25 coins the run goes through: a console command, a paid message in which 2*(3+4)
    // evaluates to 14, and a clickable line sent as JSON.
    assertEquals(asList("[host] CONSOLE ran /say Steve used /test", "[to Steve] §aYou paid 10 coins. 2*(3+4) is 14.",
        "[to Steve] json {\"clickEvent\":{\"action\":\"run_command\",\"value\":\"/test help\"},"
            + "\"hoverEvent\":{\"action\":\"show_text\",\"value\":[{\"text\":\"Runs /test help\"}]},\"text\":\"§eClick here for help\"}"),
        run("Steve balance 25", "Steve /test"));
    // 25 - 10 = 15, so the price was taken once.
    assertEquals(15, Core.econ.getBalance("Steve"), 0);
  }

  @Test
  public void argumentWithItsOwnPermissionAndUnknownArgument() throws Exception {
    start();
    assertEquals(asList("[to Steve] §cYou need the permission cc.test.help."), run("Steve /test help"));
    // Holding only cc.test.help and not cc.test, Steve can use the argument, which runs /spawn as
    // Steve and then sends its message.
    assertEquals(asList("[host] Steve ran /spawn", "[to Steve] §6/test help§7: shows this help, STEVE."),
        run("Steve perm cc.test.help", "Steve /test help"));
    assertEquals(asList("[to Steve] §cUnknown argument foo."), run("Steve /test FOO"));
  }

  @Test
  public void placeholdersTagsAndArgumentWorlds() throws Exception {
    write("commands/fmt.yml", "enabled: true", "command_type: CHAT", "message:",
        "- '&l<lowercase>ABC</lowercase> <uppercase>def</uppercase> %online_players% %player_uuid% %player_ip% %player_y%'",
        "- 'Alex is in <other_player>player:Alex variable:%player_world%</other_player>'", "- <count>7/2</count>", "- <count></count>",
        "arguments:", "  arg1:", "    end:", "      worlds: {not_allowed: [world_nether], message: [not here]}",
        "      message: [there]");
    start();
    run("Alex world world_the_end");
    // 2 players are online, and the tags turn ABC into abc and def into DEF. %player_world% inside
    // other_player is read for Alex, not Steve. <count>7/2</count> rounds down to 3, and an empty
    // count gives 0.
    assertEquals(asList("[to Steve] §labc DEF 2 " + server.player("Steve").getUniqueId() + " 127.0.0.1 64.0",
        "[to Steve] Alex is in world_the_end", "[to Steve] 3", "[to Steve] 0"), run("Steve /fmt"));
    // Steve is in world, which not_allowed does not name, so the argument's own message shows.
    assertEquals(asList("[to Steve] there"), run("Steve /fmt end"));
    assertEquals(asList("[to Steve] not here"), run("Steve world world_nether", "Steve /fmt end"));
  }

  @Test
  public void disabledFileAndMissingFolder() throws Exception {
    write("commands/off.yml", "enabled: false", "command_type: CHAT", "message: [hi]");
    write("commands/broken.yml", "enabled: [");
    start();
    // off is loaded but listed as disabled, while the unparsable broken.yml appears in neither
    // list.
    assertEquals(asList("off"), Core.disabledcommands);
    assertFalse(Core.commands.contains("broken"));
    // A disabled command gets the server's unknown-command reply, as if it were not registered.
    assertEquals(asList("[to Steve] Unknown command. Type \"/help\" for help."), run("Steve /off"));
    new File(data(), "commands/off.yml").delete();
    new File(data(), "commands/broken.yml").delete();
    new File(data(), "commands").delete();
    int from = server.log.size();
    loadCommands.Start();
    assertEquals(asList("[console] §c[CustomCommands] INFO Error listing all commands, directory returned empty",
        "[console] §c[CustomCommands] at 12 line, path: eltalor.cc.commands.load.LoadCommands.Start()"),
        server.log.subList(from, server.log.size()));
  }
}
