// Stand-in for the Umeng social share SDK's log switch (com.umeng.socialize.utils.Log.LOG,
// obfuscated to i.a as the app names it).
package com.umeng.socialize.utils;

public class i {
	public static boolean a;
}
