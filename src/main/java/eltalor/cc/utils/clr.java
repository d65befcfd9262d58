/*
 * Turns & colour codes into section-sign codes, e.g. "&aHi" becomes "§aHi".
 */
package eltalor.cc.utils;

import net.md_5.bungee.api.ChatColor;

public class clr {
	public static String string(String s) {
		s = ChatColor.translateAlternateColorCodes('&', s);
		return s;
	}
}
