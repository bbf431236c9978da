/*
 * Helpers that wrap org.json access so parse and lookup errors are printed and turned into
 * fallback values instead of exceptions. Failed lookups return null for objects, strings and maps,
 * -9999 for ints, or the caller's default. The map helpers copy each top-level key into a HashMap,
 * leaving nested values as JSONObject or JSONArray.
 */
package com.privorix.app.manage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	public static JSONObject parseObject(String jsonString) {
		JSONObject json = null;
		try {
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}
	
	public static int getErrorCode(JSONObject json) {
		// -9999 is returned when "error" is absent or not convertible to an int, so callers can
		// tell a failed lookup from a real code.
		int error = -9999;
		try {
			error = json.getInt("error");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return error;
	}
	
	public static String getString(JSONObject json, String key) {
		String value = null;
		try {
			value = json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	/**
	 * The key's value, coerced to text, replaces the default; a missing key leaves the caller's
	 * default in place.
	 */
	public static String getStringOrDefault(JSONObject json, String key, String defaultVal) {
		try {
			defaultVal = json.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return defaultVal;
	}
	
	public static String getOrDefault(Map<String, Object> map, String key, String valueDefault){
		Object val = map.get(key);
		// An absent key and a null value both give valueDefault; other values go through toString,
		// so 5 gives "5".
		return val != null ? val.toString() :valueDefault;
	}
	
	public static int getInt(JSONObject json, String key) {
		int value = -9999;
		try {
			value = json.getInt(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public static String getMsg(JSONObject json) {
		String msg = null;
		try {
			msg = json.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}
	
	/**
	 * Any failure, including a null json, returns null rather than a partially filled map.
	 */
	public static Map<String, Object> toMap(JSONObject json){
		Map<String, Object> result = null;
		try {
			Iterator<String> iter = json.keys();
			result = new HashMap<String, Object>();
			while (iter.hasNext()) {
				String key = iter.next();
				result.put(key, json.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * 在map中，若该key不存在（或其值为"null"），则添加
	 */
	public static Map<String, Object> putIfAbsent(Map<String, Object> map, String key, Object value) {
		// Also treats values whose text is "null", such as JSONObject.NULL copied in by toMap, as
		// absent, so they are replaced.
		if (map.get(key) == null || map.get(key).toString().equals("null")) {
			map.put(key, value);
		}
		return map;
	}
	
	/**
	 * A failure partway returns the list with the items added so far; an element that is not a
	 * JSONObject ends the loop with a caught ClassCastException.
	 */
	public static List<Map<String, Object>> toMapList(JSONArray array) {
		List<Map<String, Object>> result = null;
		try {
			result = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < array.length(); i ++) {
				// Each element is serialized back to text and re-parsed by parseMap, so every map
				// is built from a fresh parse.
				result.add(parseMap(((JSONObject) array.get(i)).toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static Map<String, Object> parseMap(String json) {
		Map<String, Object> result = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			Iterator<String> iter = jsonObj.keys();
			result = new HashMap<String, Object>();
			while (iter.hasNext()) {
				String key = iter.next();
				result.put(key, jsonObj.get(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Unlike toMapList this parses the text first, so text that is not a JSON array returns null,
	 * while a later failure returns the partial list.
	 */
	public static List<Map<String, Object>> parseMapList(String json) {
		List<Map<String, Object>> result = null;
		try {
			JSONArray array = new JSONArray(json);
			result = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < array.length(); i ++) {
				result.add(parseMap(((JSONObject) array.get(i)).toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
