/*
 * Counts the Activities that are started across the app to detect when the app comes to the
 * foreground. Each onStart adds one and each onStop takes one away. When the count rises from 0 to
 * 1, the very first time calls onAppStarted and every later time calls showUnlockIfNeeded. The
 * other lifecycle callbacks are left empty.
 */
package com.privorix.app.manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计已启动的界面数：应用首次启动时回调 onAppStarted，从后台回到前台时回调 showUnlockIfNeeded。
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {

	public interface LockCallback {
		void showUnlockIfNeeded();

		void onAppStarted();
	}

	private final LockCallback callback;
	private int startedCount = 0;
	private boolean started = false;

	public AppStateMonitor(LockCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		startedCount++;
		// When one screen opens another, the new one starts before the old one stops, so the count
		// stays at or above 1 and no callback fires. Only a return from the background takes the
		// count from 0 back to 1.
		if (startedCount == 1) {
			if (!started) {
				started = true;
				callback.onAppStarted();
			} else {
				callback.showUnlockIfNeeded();
			}
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		startedCount--;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
