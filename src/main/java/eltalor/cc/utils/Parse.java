/*
 * Parses text as an int, returning 69696969 when it is null or not a whole number.
 */
package eltalor.cc.utils;

public class Parse {
	public static int tryInt(String i) {
		try {
			return(Integer.parseInt(i));
		} catch(NumberFormatException e) {
			return 69696969;
		}
	}
}
