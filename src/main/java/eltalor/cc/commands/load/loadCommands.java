/*
 * Rebuilds the plugin's command registry from the YAML files in the data folder's commands
 * directory. It splits the files into enabled and disabled names and records the menu title of
 * each enabled inventory command, which the click listener uses.
 */
package eltalor.cc.commands.load;

import java.io.File;

import eltalor.cc.Core;
import eltalor.cc.utils.Files;

import org.bukkit.configuration.file.FileConfiguration;

public class loadCommands {

	public static void Start()
          {
          File[] files = new File(Core.plugin.getDataFolder(), "/commands/").listFiles();
          // Only the two lists are reset; inventory_names keeps earlier entries, and a reloaded
          // inventory command overwrites its own title.
          Core.commands.clear();
          Core.disabledcommands.clear();
          if (files != null)
            {
            for (File file : files)
              {
              // Subdirectories are skipped, and a file named shop.yml registers as the command
              // shop.
              if (file.isFile())
                {
                FileConfiguration cfg = Files.getFileAsConfig(file.getName().replace(".yml", ""));
                // A file that cannot be read as a command is left out.
                if (cfg == null)
                  {
                  continue;
                  }
                // A missing enabled key reads as false, so that command is listed as disabled.
                if (cfg.getBoolean("enabled"))
                  {
                  if (cfg.contains("inventory"))
                    {
                    Core.commands.add(file.getName().replace(".yml", ""));
                    Core.inventory_names.put(file.getName().replace(".yml", ""), cfg.getString("inventory.name"));
                    }
                  else {
                      Core.commands.add(file.getName().replace(".yml", ""));
                    }
                  } 
                else
                  {
                  Core.disabledcommands.add(file.getName().replace(".yml", ""));
                  }
                } 
              } 
            }
          else
            {
            // listFiles returns null when the path is not a readable directory.
            eltalor.cc.utils.InternalError.Throw("Error listing all commands, directory returned empty", "eltalor.cc.commands.load.LoadCommands.Start()", 12);
            }
          } 


}
