/*
 * Turns a configured line into what a player sees. preProcess first translates & colour codes and
 * resolves the first <other_player> tag against another online player. It then fills the player
 * placeholders through go_variables, evaluates the first <count> expression and applies the first
 * <lowercase> and <uppercase> tags, in that order. A line wrapped in %{JSON% ... %JSON}% is sent
 * as a clickable component, and any other line as plain chat.
 */
package eltalor.cc.utils;

import java.util.ArrayList;
import java.util.List;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class Message {

	public static int calculate(String count) {
		if (!isArithmetic(count)) {
			return 0;
		}
		ScriptEngineManager mgr = new ScriptEngineManager();
        ScriptEngine engine = mgr.getEngineByName("JavaScript");
        try {
			// For example, "10/4" evaluates to 2.5 and intValue returns 2; a result that is not a
			// Number gives 0.
			Object result = engine.eval(count);
			return result instanceof Number ? ((Number) result).intValue() : 0;
		} catch (ScriptException e) {
			e.printStackTrace();
			return 0;
		}
    
	}
	
	private static boolean isArithmetic(String expression) {
		// The pattern allows e and E so that exponents like "1e3" pass; it also matches the empty
		// string.
		return expression != null && expression.matches("[0-9eE+\\-*/%().\\s]*");
	}
	
	public static String go_variables(String s, Player p) {
		// Colours are translated before values are inserted, so an & in a display name or world
		// name stays as typed.
		s = clr.string(s);
		s = s.replace("%player_name%", p.getName())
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
		.replace("%player_ip%", p.getAddress().getAddress().getHostAddress())
		.replace("%online_players%", Integer.toString(Bukkit.getOnlinePlayers().size()));
		return s;
	}
	
	public static void preProcess(String s, Player p) {
		s = clr.string(s);
		
		
		
		
		// The format is player:Name variable:text, separated by spaces, so the variable text
		// cannot hold a space; if a key appears twice, the last one wins.
		String other_player = StringUtils.substringBetween(s, "<other_player>", "</other_player>");
		if (other_player != null) {
			String[] args = other_player.split(" ");
			String variable = "";
			String player = "";
			
			for (int i = 0; i <= args.length - 1; i++) {

				if (args[i].contains("player:")) {
					args[i] = args[i].replace("player:", "");
					player = args[i];
					
				}
				if (args[i].contains("variable:")) {
					args[i] = args[i].replace("variable:", "");
					variable = args[i];
					
				}
				
				
			}

			if (Bukkit.getPlayer(player) != null) {
				variable = go_variables(variable, Bukkit.getPlayer(player));
			}
			
			// If the player is offline, the variable text is inserted as written and filled for p
			// below.
			s = s.replace("<other_player>" + other_player + "</other_player>", variable);
	
		}
		s = go_variables(s, p);
		
		// Count runs after the placeholders, so statistics can be used in it, e.g.
		// "<count>%statistic_deaths%*2</count>" with 3 deaths evaluates "3*2" to 6.
		String count = StringUtils.substringBetween(s, "<count>", "</count>");
		if (count != null)
		s = s.replace("<count>" + count + "</count>", calculate(count) + "");
		
		String lowercase = StringUtils.substringBetween(s, "<lowercase>", "</lowercase>");
		if (lowercase != null)
		s = s.replace("<lowercase>" + lowercase + "</lowercase>", lowercase.toLowerCase());
		
		String uppercase = StringUtils.substringBetween(s, "<uppercase>", "</uppercase>");
		if (uppercase != null)
		s = s.replace("<uppercase>" + uppercase + "</uppercase>", uppercase.toUpperCase());
		
		
		// Example: "%{JSON% message:Click_me hover:Go_home clicktype:RUN_COMMAND click:/spawn
		// %JSON}%" shows "Click me" with a hover text and runs /spawn when clicked. Underscores
		// stand for spaces in message, hover and click.
		if (s.startsWith("%{JSON%") && s.endsWith("%JSON}%")) {
			String[] msg = s.split(" ");
			String text = "";
			String click = "";
			String hover = "";
			String clicktype = "";
			for (int i = 0; i <= msg.length - 1; i++) { 
				
				if (msg[i].contains("message:")) {
					text = msg[i].replace("_", " ").replace("message:", "");
				}
				if (msg[i].contains("hover:")) {
					hover = msg[i].replace("_", " ").replace("hover:", "");
				}
				if (msg[i].contains("clicktype:")) {
					clicktype = msg[i].replace("clicktype:", "");
				}
				if (msg[i].contains("click:")) {
					click = msg[i].replace("_", " ").replace("click:", "");
				}
				
			}
			
			TextComponent message = new TextComponent(text);
			
			if (!hover.isEmpty()) {
			message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT , new ComponentBuilder(hover).create()));
			}
			if (!clicktype.isEmpty()) {
				// If clicktype names more than one action, the last matching check sets the click
				// event.
				if (clicktype.contains("OPEN_URL")) {
					message.setClickEvent( new ClickEvent( ClickEvent.Action.OPEN_URL, click) );
				}
				if (clicktype.contains("RUN_COMMAND")) {
					message.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, click) );
				}
				if (clicktype.contains("SUGGEST_COMMAND")) {
					message.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, click) );
				}
			}
			
			p.spigot().sendMessage(message);
			
			
			
			// Returning here keeps the plain text of the line from being sent as well.
			return;
		}
		p.sendMessage(s);
	}
	
	/**
	 * Fills each line into a new list; the given list is left as it is.
	 */
	public static List<String> go_variables(List<String> stringList,Player p) {
		List<String> filled = new ArrayList<>();
		for (String s : stringList) {
			s = go_variables(s, p);
			filled.add(s);
		}
		return filled;
	}
	
}
