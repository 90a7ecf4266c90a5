package com.velsanex.mobile.util;

/**
 * Text prepared for display in a TextView.
 */
public class DisplayUtil {

	/**
	 * Turns half-width characters into their full-width forms, so mixed Chinese and Latin text
	 * wraps evenly in a TextView. A null text becomes "".
	 */
	public static String formatText(String text) {
		if (text == null) {
			return "";
		}
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == ' ') {
				chars[i] = '\u3000';
			} else if (chars[i] > ' ' && chars[i] < 127) {
				chars[i] = (char) (chars[i] + 65248);
			}
		}
		return new String(chars);
	}
}
