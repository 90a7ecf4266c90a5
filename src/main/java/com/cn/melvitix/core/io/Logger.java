/*
 * Debug messages go through d, and the aliases debug and log forward to it; info, error and trace
 * write at their own levels, and each checks the same static flag.
 */
package com.cn.melvitix.core.io;

import android.content.Context;
import android.util.Log;

/**
 * Writes to the platform log only while enabled.
 */
public class Logger {

	/**
	 * Off by default, so nothing is written until a caller sets it to true.
	 */
	public static boolean enabled = false;

	public static void d(String tag, String msg) {
		if (enabled) {
			// String.valueOf writes a null msg as the text "null" instead of failing.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void d(Context context, String msg) {
		// The tag is the caller's simple class name, such as MainActivity.
		d(context.getClass().getSimpleName(), msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void trace(Context context, String msg) {
		if (enabled) {
			Log.v(context.getClass().getSimpleName(), String.valueOf(msg));
		}
	}
}
