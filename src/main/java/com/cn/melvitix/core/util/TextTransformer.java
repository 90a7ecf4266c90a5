/*
 * Uses one shared instance. transform and restore both call shift with offsets that add up to a
 * full cycle, 10 for digits and 26 for letters, so each undoes the other.
 */
package com.cn.melvitix.core.util;

/**
 * A reversible shift of digits and letters; restore undoes transform. Other characters stay.
 */
public class TextTransformer {

	private static final TextTransformer instance = new TextTransformer();

	public static TextTransformer getInstance() {
		return instance;
	}

	public String transform(String text) {
		return shift(text, 3, 7);
	}

	public String restore(String text) {
		// Shifting by the complement completes the cycle: transform turns '8' into '1', and the +7
		// here turns it back into '8'.
		return shift(text, 10 - 3, 26 - 7);
	}

	private static String shift(String text, int digits, int letters) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (c >= '0' && c <= '9') {
				// The offsets are never negative, so the modulo result stays within 0 to 9.
				chars[i] = (char) ('0' + (c - '0' + digits) % 10);
			} else if (c >= 'A' && c <= 'Z') {
				chars[i] = (char) ('A' + (c - 'A' + letters) % 26);
			} else if (c >= 'a' && c <= 'z') {
				chars[i] = (char) ('a' + (c - 'a' + letters) % 26);
			}
		}
		return new String(chars);
	}
}
