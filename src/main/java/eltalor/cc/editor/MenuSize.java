package eltalor.cc.editor;

import eltalor.cc.Core;

public class MenuSize {
	//slot 9 to 17,18 = 2 rows. 9 = 1 row
	
	public static int getSize() {
		int size = 18;
		
		// The 8 stands in for the header row; the total picks the smallest chest size.
		int needed = Core.disabledcommands.size() + Core.commands.size() + 8;
		// Example: 20 commands need 28 slots, so the chest gets 36; 54 is the largest chest.
		if (needed >= 45) {
			size = 54;
		} else {
			if (needed >= 36) {
				size = 45;
			} else {
				if (needed >= 27) {
					size = 36;
				} else {
					if (needed >= 18) {size = 27;}
				}
			}
		}
		
		return size;
	}
}
