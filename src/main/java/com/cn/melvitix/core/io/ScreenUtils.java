/*
 * Reads device and app facts from the platform: the screen width in pixels, whether a network is
 * connected, the app's version code as text, the device id, the model name and whether external
 * storage is mounted. Each method is a standalone static query with no shared state.
 */
package com.cn.melvitix.core.io;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as not
		// connected.
		return info != null && info.isConnected();
	}

	public static String getVersionCode(Context context) {
		try {
			// The version code is returned as a decimal string, so 12 becomes "12".
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// A failed package lookup gives the caller "" instead of an exception.
			return "";
		}
	}

	/**
	 * The device id, or "" where the platform gives none (newer systems refuse it to apps).
	 */
	public static String getImei(Activity activity) {
		TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try {
			// getDeviceId throws SecurityException without phone-state permission; that case is
			// swallowed and ends as "".
			imei = manager.getDeviceId();
		} catch (SecurityException e) {
		}
		return imei == null ? "" : imei;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	public static boolean hasSdCard() {
		// Only the fully mounted state counts, so read-only media gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
