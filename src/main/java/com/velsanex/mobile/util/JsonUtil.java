/*
 * Wraps org.json reads and writes so that a null container or a JSONException gives a default
 * instead of an exception. The defaults are "" for strings, 0 for numbers, null for booleans, and
 * new empty objects or arrays for containers. Container getters feed the typed getters, so
 * getNestedString returns "" when either level is missing. The put helpers swallow JSONException.
 */
package com.velsanex.mobile.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 本类对JSONObject和JSONArray的使用做了适当封装，主要是方便对它们的读写。<br>
 * 当对象为空或读取出错时，返回默认值。
 * </p>
 */
public class JsonUtil {
	
	/**
	 * 获取字符串
	 * @param obj 被获取对象
	 * @param key 关键字
	 * @return 字符串
	 */
	public static String getString(JSONObject obj, String key) {
		String result = "";
		try {
			if (obj != null) {
				result = obj.getString(key);
			}
		} catch (JSONException e) {
			result = "";
		}
		return result;
	}

	/**
	 * 获取字符串
	 * @param arr 被获取对象
	 * @param index 行索引
	 * @param key 关键字
	 * @return 字符串
	 */	
	public static String getStringFromArray(JSONArray arr, int index, String key) {
		String result = "";
		// getJsonObjectAt never returns null; a bad index gives an empty object, so the key lookup
		// fails and the result is "".
		JSONObject subManageFiles = getJsonObjectAt(arr, index);
		try {
			if (subManageFiles != null) {
				result = subManageFiles.getString(key);
			}
		} catch (JSONException e) {
			result = "";
		}
		return result;
	}

	/**
	 * 获取双精度浮点
	 * @param obj 被获取对象
	 * @param key 关键字
	 */
	public static Double getDouble(JSONObject obj, String key) {
		Double result = 0d;
		try {
			if (obj != null) {
				result = obj.getDouble(key);
			}
		} catch (JSONException e) {
			result = 0d;
		}
		return result;
	}

	public static Boolean getBoolean(JSONObject obj, String key) {
		// Null separates a missing or non-boolean value from a stored false.
		Boolean result = null;
		try {
			if (obj != null) {
				result = obj.getBoolean(key);
			}
		} catch (JSONException e) {
			result = null;
		}
		return result;
	}

	public static int getInt(JSONObject obj, String key) {
		// A missing or unconvertible value gives 0, which cannot be told apart from a stored 0.
		int result = 0;
		try {
			if (obj != null) {
				result = obj.getInt(key);
			}
		} catch (JSONException e) {
			result = 0;
		}
		return result;
	}

	public static long getLong(JSONObject obj, String key) {
		long result = 0;
		try {
			if (obj != null) {
				result = obj.getLong(key);
			}
		} catch (JSONException e) {
			result = 0;
		}
		return result;
	}

	public static JSONObject getJsonObjectAt(JSONArray arr, int index) {
		JSONObject result = new JSONObject();
		try {
			if (arr != null) {
				result = arr.getJSONObject(index);
			}
		} catch (JSONException e) {
			result = new JSONObject();
		}
		return result;
	}

	public static JSONObject getJsonObject(JSONObject obj, String key) {
		JSONObject result = new JSONObject();
		try {
			if (obj != null) {
				result = obj.getJSONObject(key);
			}
		} catch (JSONException e) {
			result = new JSONObject();
		}
		return result;
	}

	public static JSONArray getJsonArray(JSONObject obj, String key) {
		JSONArray result = new JSONArray();
		try {
			if (obj != null) {
				result = obj.getJSONArray(key);
			}
		} catch (JSONException e) {
			result = new JSONArray();
		}
		return result;
	}

	public static JSONObject parseJsonObject(String jsonStr) {
		// Malformed text yields an empty object rather than an exception.
		JSONObject jo = new JSONObject();
		try {
			if (jsonStr != null && jsonStr != "")
				jo = new JSONObject(jsonStr);
		} catch (JSONException e) {
			jo = new JSONObject();
		}
		return jo;
	}

	public static JSONArray parseJsonArray(String jsonStr) {
		JSONArray ja = new JSONArray();
		try {
			if (jsonStr != null && jsonStr != "")
				ja = new JSONArray(jsonStr);
		} catch (JSONException e) {
			ja = new JSONArray();
		}
		return ja;
	}

	// 便捷操作
	/**
	 * 获取嵌套字符串
	 */
	public static String getNestedString(JSONObject obj, String subObjectName,
			String fieldName) {
		JSONObject subObject = getJsonObject(obj, subObjectName);
		return getString(subObject, fieldName);
	}

	/**
	 * Unlike the getters, this has no null guard, so a null obj throws.
	 */
	public static void putString(JSONObject obj, String fieldName, String value) {
		try {
			obj.put(fieldName, value);
		} catch (JSONException e) {
		}
	}

	public static void putDouble(JSONObject obj, String fieldName, Double value) {
		try {
			obj.put(fieldName, value);
		} catch (JSONException e) {
		}
	}

	public static void addJsonObject(JSONArray arr, JSONObject value) {
		arr.put(value);
	}

	/**
	 * org.json pads with nulls when index is past the end; a negative index throws JSONException,
	 * which is swallowed here.
	 */
	public static void putJsonObjectAt(JSONArray arr, int index,
			JSONObject value) {
		try {
			arr.put(index, value);
		} catch (JSONException e) {
		}
	}
}
