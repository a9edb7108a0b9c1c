// Stand-in for Bukkit's ChatColor: only the translation of & style codes.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote("" + altColorChar) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE)
				.matcher(textToTranslate).replaceAll(m -> "§" + m.group(1).toLowerCase());
	}
}
