package eltalor.cc.editor;

import eltalor.cc.Core;

public class MenuSize {
	//slot 9 to 17,18 = 2 rows. 9 = 1 row
	
	public static int getSize() {
		int i = 18;
		
		// The 8 stands in for the header row; the total picks the smallest chest size.
		int fl = Core.disabledcommands.size() + Core.commands.size() + 8;
		// Example: 20 commands gives fl 28, so 36 slots; 54 is the largest chest.
		if (fl >= 45) {
			i = 54;
		} else {
			if (fl >= 36) {
				i = 45;
			} else {
				if (fl >= 27) {
					i = 36;
				} else {
					if (fl >= 18) {i = 27;}
				}
			}
		}
		
		return i;
	}
}
