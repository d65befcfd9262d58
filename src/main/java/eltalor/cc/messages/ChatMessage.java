/*
 * Holds a message text and the player it is for, and rewrites the text in place. addColours turns
 * & codes into colour codes. addVars fills the count, lowercase and uppercase tags, then the
 * player placeholders. Both store their result in the field, so each call works on what the
 * earlier calls left.
 */
package eltalor.cc.messages;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.md_5.bungee.api.ChatColor;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class ChatMessage {
	Player p;
	String message;
	boolean isJson = false;
	public ChatMessage(String s, Player p) {
			this.p = p;
			this.message = s;
	}
	public String addColours() {
		message = ChatColor.translateAlternateColorCodes('&', message);
		return message;
	}
	
	public String addVars() {
		
		// Only the first <count> pair is read. Every copy of that exact tag is replaced, but a tag
		// with other content stays, e.g. "<count>1+1</count> <count>2*3</count>" becomes "2
		// <count>2*3</count>".
		String count = StringUtils.substringBetween(this.message, "<count>", "</count>");
		if (count != null)
		message = message.replace("<count>" + count + "</count>", calculate(count) + "");
		
		String lowercase = StringUtils.substringBetween(this.message, "<lowercase>", "</lowercase>");
		if (lowercase != null)
		message = message.replace("<lowercase>" + lowercase + "</lowercase>", lowercase.toLowerCase());
		
		String uppercase = StringUtils.substringBetween(this.message, "<uppercase>", "</uppercase>");
		if (uppercase != null)
		message = message.replace("<uppercase>" + uppercase + "</uppercase>", uppercase.toUpperCase());
		
		
		// Play time is counted in ticks at 20 per second and cut by integer division, e.g. 90000
		// ticks give 75 minutes and 1 hour.
		message = message.replace("%player_name%", p.getName())
				.replace("%statistic_player_kills%", p.getStatistic(Statistic.PLAYER_KILLS) + "")
				.replace("%statistic_time_played_minutes%", (p.getStatistic(Statistic.PLAY_ONE_TICK) / 20 / 60) + "")
				.replace("%statistic_time_played_hours%", (p.getStatistic(Statistic.PLAY_ONE_TICK) / 20 / 60 / 60) + "")
				.replace("%statistic_deaths%", p.getStatistic(Statistic.DEATHS) + "")
				.replace("%player_displayname%", p.getDisplayName())
				.replace("%player_world%", p.getWorld().getName())
				.replace("%player_x%", p.getLocation().getX() + "")
				.replace("%player_y%", p.getLocation().getY() + "")
				.replace("%player_z%", p.getLocation().getZ() + "")
				.replace("%player_uuid%", p.getUniqueId() + "")
				.replace("%player_ip%", p.getAddress().getAddress().getHostAddress());
		
		return message;
		
	}
	private int calculate(String count) {
		// Text with any character other than digits, e, operators, parentheses, a dot or
		// whitespace gives 0 without being evaluated.
		if (count == null || !count.matches("[0-9eE+\\-*/%().\\s]*")) {
			return 0;
		}
		ScriptEngineManager mgr = new ScriptEngineManager();
        ScriptEngine engine = mgr.getEngineByName("JavaScript");
        try {
			// A fractional result is cut to its whole part, and an empty expression gives 0.
			Object result = engine.eval(count);
			return result instanceof Number ? ((Number) result).intValue() : 0;
		} catch (ScriptException e) {
			e.printStackTrace();
			return 0;
		}
    
	}
	
	public void send() {
		
	}


}
