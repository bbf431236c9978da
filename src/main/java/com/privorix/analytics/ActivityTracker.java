/*
 * Records page and event analytics only as Android log lines under one tag; nothing is sent or
 * stored. The resume and pause calls mark a page's start and end by the activity's simple class
 * name, and the Context arguments are not used.
 */
package com.privorix.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * 统计：页面与事件写入日志。
 */
public class ActivityTracker {

	private static final String TAG = "ActivityTracker";

	public static void onActivityResumed(Activity activity) {
		Log.i(TAG, "page start " + activity.getClass().getSimpleName());
	}

	public static void onActivityPaused(Activity activity) {
		Log.i(TAG, "page end " + activity.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId) {
		Log.i(TAG, "event " + eventId);
	}

	public static void trackEvent(Context context, String eventId, String label, int value) {
		Log.i(TAG, "event " + eventId + " {" + label + "} " + value);
	}

	public static void trackEventWithAttributes(Context context, String eventId,
			Map<String, String> attrs, int value) {
		// The attributes are printed with Map.toString, for example "{k=v}".
		Log.i(TAG, "event " + eventId + " " + attrs + " " + value);
	}
}
