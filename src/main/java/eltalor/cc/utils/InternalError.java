/*
 * Reports an error to the console as two red lines: the message, then the given number and path.
 */
package eltalor.cc.utils;

import org.bukkit.Bukkit;

public class InternalError {
	public static void Throw(String errmessage, String path, int i) {
		Bukkit.getConsoleSender().sendMessage(clr.string("&c[CustomCommands] INFO " + errmessage));
		Bukkit.getConsoleSender().sendMessage(clr.string("&c[CustomCommands] at " + i + " line, path: " + path));
		
	}
}
