/*
 * A JSONObject whose getString returns a trimmed value or "" instead of throwing. Its
 * getJSONObject re-parses that string as another SafeJsonObject and returns null when the string
 * is not an object. isError treats only an error field equal to -1 as an error.
 */
package com.quanotix.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

//为了安全取值并提供常见处理方法
public class SafeJsonObject extends JSONObject {
	private final String logTag = SafeJsonObject.class.getSimpleName();

	public SafeJsonObject(String json) throws JSONException {
		super(json);
	}

	@Override
	public JSONObject getJSONObject(String key) throws JSONException {
		return getNestedObject(key);
	}

	/**
	 * Returns a plain JSONObject, not a SafeJsonObject, or null when parsing fails.
	 */
	public static JSONObject parseJsonObject(String jsonStr) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	@Override
	public String getString(String key) {
		String ret = "";

		try {
			if (super.has(key)) {
				ret = super.getString(key);
			}
		} catch (JSONException e) {
			Log.w(logTag, "getString() ex = " + e.getMessage());
			e.printStackTrace();
		}
		// Values that AppUtils.isBlank accepts become "", and all others are trimmed.
		ret = AppUtils.isBlank(ret) ? "" : ret.trim();

		return ret;
	}

	public SafeJsonObject getNestedObject(String key) throws JSONException {
		SafeJsonObject ret = null;

		try {
			// A missing key gives "", which the parser rejects, so the result is null.
			ret = new SafeJsonObject(this.getString(key));
		} catch (JSONException e) {
			e.printStackTrace();
			ret = null;
		}

		return ret;
	}

	/**
	 * 遵循规则返回是否有错
	 */
	public boolean isError() {
		boolean ret = false;
		// optInt gives 0 when the field is absent or not numeric, so those cases count as no
		// error.
		int err = optInt("error");

		if (err == -1) {
			ret = true;
		}

		return ret;
	}

}
