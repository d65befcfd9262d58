/*
 * Manages the plugin's data folder. On first run it creates config.yml and a commands folder with
 * sample files. It also handles the per-command YAML files under commands/. enable and disable
 * load a command's file, set its enabled key, save it and call loadCommands.Start so the command
 * lists are rebuilt. getFileAsConfig returns the loaded file or null.
 */
package eltalor.cc.utils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import eltalor.cc.Core;
import eltalor.cc.commands.load.loadCommands;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Files {
	public static void try_creation() throws IOException, InvalidConfigurationException, URISyntaxException {
		
        File configFile = new File(Core.plugin.getDataFolder(), "config.yml");
        if (!configFile.exists()) {
        	// With replace set to false, an existing file is never overwritten; this runs only
        	// when config.yml is missing.
        	Core.plugin.saveResource("config.yml", false);

        }
        
        File f = new File(Core.plugin.getDataFolder(), "/commands");
        
        // Samples are copied only when the commands folder is absent, so a deleted sample is not
        // restored while the folder exists.
        if (!f.isDirectory()) { 
        	f.mkdirs();
        	Core.plugin.saveResource("commands/test.yml", true);
        	Core.plugin.saveResource("commands/simple.yml", true);
        	Core.plugin.saveResource("commands/inventory.yml", true);

        
        }
	
	}
	
	
	public static void disable(String s) {
		// Lowercased as getFileAsConfig does, so the file loaded is the file saved.
		File file = new File(Core.plugin.getDataFolder(), "/commands/" + s.toLowerCase() + ".yml");
		
		// Null when the file is missing or unreadable; then nothing is changed.
		FileConfiguration fcfg = getFileAsConfig(s);
		if (fcfg == null) {
			return;
		}
		
		fcfg.set("enabled", false);
		try {
			fcfg.save(file);
		} catch (IOException e) {
			InternalError.Throw("Couldnt save file '" + s + "', stacktrace posted below", "eltalor.cc.utils.Files", 27);
			e.printStackTrace();
		}
		// Runs after the save, even when the save failed, so the lists match whatever is on disk.
		loadCommands.Start();
	}
	public static void enable(String s) {
		File file = new File(Core.plugin.getDataFolder(), "/commands/" + s.toLowerCase() + ".yml");
		FileConfiguration fcfg = getFileAsConfig(s);
		if (fcfg == null) {
			return;
		}
		
		fcfg.set("enabled", true);
		try {
			fcfg.save(file);
		} catch (IOException e) {
			InternalError.Throw("Couldnt save file '" + s + "', stacktrace posted below", "eltalor.cc.utils.Files", 27);
			e.printStackTrace();
		}

		
		
		loadCommands.Start();
	}

	public static void save(String s) {
	}
	public static FileConfiguration getFileAsConfig(String s) {
		// Lowercased, so "Test" and "test" both open commands/test.yml.
		s = s.toLowerCase();
		File file = new File(Core.plugin.getDataFolder(), "/commands/" + s + ".yml");
		if (file.exists()) {
			FileConfiguration fcfg = new YamlConfiguration();
			try {
				fcfg.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				InternalError.Throw("Couldnt load file '" + s + "' as configuration, Stacktrace provided below", "eltalor.cc.utils.Files", 22);
				e.printStackTrace();
				return null;
			}
			return fcfg;
		}

		return null;
	}}
