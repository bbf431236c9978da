package com.privorix.sdk.push;

import android.content.Context;

/**
 * Stand-in for the push service (its SDK cannot be had here): 推送服务的简单替身：只记录推送是否开启，不连接任何推送服务器。
 */
public final class PushManager {
    private static final String PREFS = "push_service";
    private static final String KEY_RUNNING = "running";

    private PushManager() {
    }

    public static void start(Context context) {
        setRunning(context, true);
    }

    public static void stop(Context context) {
        setRunning(context, false);
    }

    private static void setRunning(Context context, boolean running) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RUNNING, running).commit();
    }
}
