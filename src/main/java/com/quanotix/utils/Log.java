/*
 * Forwards to android.util.Log behind one shared static switch read on every call, so changing it
 * at runtime turns output on or off at every level for all later calls.
 */
package com.quanotix.utils;

/**
 * 日志工具：enabled 为 true 时转给 android.util.Log，否则不输出。
 */
public class Log {

	/** 是否输出日志，BaseApplication 按 debuggable 设置 */
	public static boolean enabled = false;

	public static void debug(String tag, String msg) {
		if (enabled) {
			android.util.Log.d(tag, msg);
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			android.util.Log.i(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			android.util.Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg) {
		if (enabled) {
			android.util.Log.e(tag, msg);
		}
	}
}
