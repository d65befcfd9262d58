/*
 * Prepares command text for a player by running it through Message.go_variables.
 */
package eltalor.cc.utils;

import org.bukkit.entity.Player;

public class Command {

	
	public static String preProcess(String s, Player p) {
			s = Message.go_variables(s, p);
			return s;
	}
}
