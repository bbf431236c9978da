package com.privorix.app.manage;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a toast from a thread without a looper.
 */
class ToastRunnable implements Runnable {
	
	final Object owner;
	final Context context;
	final String message;
	
	ToastRunnable(Object any, Context context, String message) {
		this.owner = any;
		this.context = context;
		this.message = message;
	}
	
	@Override
	public void run() {
		// Throws if this thread already has a Looper. loop() blocks until the toast is hidden (API 30+);
		// on older versions it blocks the thread for good.
		Looper.prepare();
		final Looper looper = Looper.myLooper();
		// A duration of 1 equals Toast.LENGTH_LONG.
		Toast toast = Toast.makeText(context, message, 1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			toast.addCallback(new Toast.Callback() {
				@Override
				public void onToastHidden() {
					looper.quitSafely();
				}
			});
		}
		toast.show();
		Looper.loop();
	}
}
