package com.cn.melvitix.core.io;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * fastjson reading that gives "" or an empty array instead of null.
 */
public class JsonUtil {

	/**
	 * The parsed text (JSONObject, JSONArray, ...), null for null or blank text, and a plain
	 * Object when the text is not JSON.
	 */
	public static Object parse(String text) {
		try {
			return JSON.parse(text);
		} catch (RuntimeException e) {
			return new Object();
		}
	}

	public static String getString(JSONObject obj, String key) {
		String value = obj == null ? null : obj.getString(key);
		return value == null ? "" : value;
	}

	public static JSONArray getJsonArray(JSONObject obj, String key) {
		JSONArray array = obj == null ? null : obj.getJSONArray(key);
		return array == null ? new JSONArray() : array;
	}
}
