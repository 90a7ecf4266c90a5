package com.velsanex.mobile.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible text encoding (Base64 of the UTF-8 bytes), used for the remembered user id.
 */
public class StringCodec {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(UTF8), Base64.NO_WRAP);
	}

	public static String decode(String text) {
		return new String(Base64.decode(text, Base64.NO_WRAP), UTF8);
	}
}
