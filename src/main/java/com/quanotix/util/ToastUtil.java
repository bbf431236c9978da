/*
 * Holds the most recently attached Activity weakly, so it can still be garbage collected, and
 * show(String) uses it while it is alive and not finishing, otherwise falling back to ViewUtil's
 * context-free toast. The Context overloads bypass the attached Activity.
 */
package com.quanotix.util;

import android.app.Activity;
import android.content.Context;

import com.quanotix.utils.ViewUtil;

import java.lang.ref.WeakReference;

/**
 * 提示工具：提示显示在 attach 的界面上，界面已结束时使用应用的 Context。
 */
public final class ToastUtil {
    private static WeakReference<Activity> attached = new WeakReference<Activity>(null);

    private ToastUtil() {
    }

    /** 之后的提示显示在该界面上 */
    public static void attach(Activity activity) {
        attached = new WeakReference<Activity>(activity);
    }

    public static void show(String msg) {
        Activity activity = attached.get();
        if (activity != null && !activity.isFinishing())
            ViewUtil.showToast(activity, msg);
        else
            ViewUtil.showToast(msg);
    }

    public static void show(Context context, String msg) {
        ViewUtil.showToast(context, msg);
    }

    public static void show(Context context, int resId) {
        ViewUtil.showToastResId(context, resId);
    }
}
