/*
 * Runs a chat-type custom command for a player. The bare command uses the top-level sections of
 * its YAML file, while a command with an argument uses the section under arguments.arg1 named by
 * that argument. Each branch checks permission first, then the world blacklist, and only after
 * that runs configured server commands and hands message lines to Message.preProcess. The bare
 * command also charges an economy price between the world check and the commands. Every refusal
 * hands its own message lines to Message.preProcess and returns before any later step.
 */
package eltalor.cc.commands.v3;

import java.util.List;

import eltalor.cc.Core;
import eltalor.cc.utils.Command;
import eltalor.cc.utils.Message;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class CHAT {

	public static void run(String[] emsg, FileConfiguration command, Player p)
          {
          // emsg comes from Runner already lowercased, and the argument branch reads only emsg[1],
          // so words after the first argument are ignored.
          if (emsg.length == 1)
            {
            // Access is granted when there is no permissions section at all, or when the player
            // holds the node in permissions.perm.
            if ((command.contains("permissions") && p.hasPermission(command.getString("permissions.perm"))) || !command.contains("permissions"))
              {
              if (command.contains("worlds"))
                {
                List<String> notallowed = command.getStringList("worlds.not_allowed");
                boolean isitallgood_questionmark = true;
                for (String world : notallowed)
                  {
                  // Matching is by substring of the world's string form, so an entry such as
                  // nether also blocks any world whose text contains nether; one match is enough
                  // to refuse.
                  if (p.getWorld().toString().contains(world))
                    {
                    isitallgood_questionmark = false;
                    }
                  } 
                if (!isitallgood_questionmark)
                  {
                  List<String> nope = command.getStringList("worlds.message");
                  for (String s : nope)
                    {
                    Message.preProcess(s, p);
                    }
                  return;
                  } 
                } 
              if (command.contains("economy"))
                {
                int cost = command.getInt("economy.price");
                // Without an economy provider, a priced command stops here silently, before any
                // command or message runs.
                if (Core.econ == null)
                  {
                  return;
                  }
                if (Core.econ.getBalance(p.getName()) < cost)
                  {
                  List<String> messages = command.getStringList("economy.message");
                  for (String s : messages)
                    {
                    Message.preProcess(s, p);
                    }
                  return;
                  }
                // A balance equal to the price passes: a price of 100 with a balance of 100 leaves
                // 0. The withdrawal happens before any configured command is dispatched.
                Core.econ.withdrawPlayer(p.getName(), cost);
                }
              if (command.contains("run-command"))
                {
                CommandSender SENDER = null;
                // executor picks the sender: PLAYER runs each line as the player and CONSOLE runs
                // it as the server console. Each line is first expanded by Command.preProcess for
                // this player.
                if (command.getString("run-command.executor").equalsIgnoreCase("PLAYER"))
                  {
                  SENDER = p;
                  } 
                else if (command.getString("run-command.executor").equalsIgnoreCase("CONSOLE"))
                  {
                  SENDER = Bukkit.getConsoleSender();
                  } 
                List<String> commands = command.getStringList("run-command.commands");
                for (String c : commands)
                  {
                  Bukkit.getServer().dispatchCommand(SENDER, Command.preProcess(c, p));
                  }
                } 
              // Message lines come last, after the commands have been dispatched.
              if (command.contains("message"))
                {
                List<String> msg = command.getStringList("message");
                for (String s : msg)
                  {
                  Message.preProcess(s, p);
                  }
                return;
                } 
              } 
            else
              {
              List<String> noperm = command.getStringList("permissions.message");
              for (String s : noperm)
                {
                Message.preProcess(s, p);
                }
              return;
              } 
            } 
          else
            {
            // An argument with no section under arguments.arg1 gets the no-such-argument lines,
            // with %arg% replaced by the word the player typed, so "/warp moon" shows moon.
            if (!command.contains("arguments.arg1." + emsg[1]))
              {
              List<String> noarg = command.getStringList("arguments.no-such-argument");
              for (String s : noarg)
                {
                Message.preProcess(s.replace("%arg%", emsg[1]), p);
                }
              return;
              }
            // The same permission rule as the bare command applies, read from this argument's own
            // permissions section; argument branches have no economy check.
            if ((command.contains("arguments.arg1." + emsg[1] + ".permissions") && p.hasPermission(command.getString("arguments.arg1." + emsg[1] + ".permissions.perm"))) || !command.contains("arguments.arg1." + emsg[1] + ".permissions"))
              {
              if (command.contains("arguments.arg1." + emsg[1] + ".worlds"))
                {
                List<String> notallowed = command.getStringList("arguments.arg1." + emsg[1] + ".worlds.not_allowed");
                boolean isitallgood_questionmark = true;
                for (String world : notallowed)
                  {
                  if (p.getWorld().toString().contains(world))
                    {
                    isitallgood_questionmark = false;
                    }
                  } 
                if (!isitallgood_questionmark)
                  {
                  List<String> nope = command.getStringList("arguments.arg1." + emsg[1] + ".worlds.message");
                  for (String s : nope)
                    {
                    Message.preProcess(s, p);
                    }
                  return;
                  } 
                } 
              // Commands here follow the same executor rule as the bare command.
              if (command.contains("arguments.arg1." + emsg[1] + ".run-command"))
                {
                CommandSender SENDER = null;
                if (command.getString("arguments.arg1." + emsg[1] + ".run-command.executor").equalsIgnoreCase("PLAYER"))
                  {
                  SENDER = p;
                  } 
                else if (command.getString("arguments.arg1." + emsg[1] + ".run-command.executor").equalsIgnoreCase("CONSOLE"))
                  {
                  SENDER = Bukkit.getConsoleSender();
                  } 
                List<String> commands = command.getStringList("arguments.arg1." + emsg[1] + ".run-command.commands");
                for (String c : commands)
                  {
                  Bukkit.getServer().dispatchCommand(SENDER, Command.preProcess(c, p));
                  }
                } 
              if (command.contains("arguments.arg1." + emsg[1] + ".message"))
                {
                List<String> msg = command.getStringList("arguments.arg1." + emsg[1] + ".message");
                for (String s : msg)
                  {
                  Message.preProcess(s, p);
                  }
                return;
                } 
              } 
            else
              {
              List<String> noperm = command.getStringList("arguments.arg1." + emsg[1] + ".permissions.message");
              for (String s : noperm)
                {
                Message.preProcess(s, p);
                }
              return;
              }
            } 
          } 


}
