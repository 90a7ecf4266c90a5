// Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat.StatService), which no registry
// serves: a no-op with only the calls the app makes.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAppChannel(Context context, String channel, boolean saveChannel) {
	}

	public static void setDebugOn(boolean debugOn) {
	}
}
