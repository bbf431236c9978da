/*
 * Shows a progress spinner or a text popup as an unfocusable, untouchable overlay window through
 * WindowManager. ProgressToastHandler removes it after duration. getInstance replaces the shared
 * instance on each call, releasing any old overlay, and stores the context statically. Each show
 * call first hides the current view and clears pending hide messages, so only the latest overlay
 * and timer remain. A duration given to a show call stays for later calls on the same instance.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * 提供一个自定义进度框
 *
 */
public class ProgressToast {
	
	/**
	 * Milliseconds until the overlay is hidden; show methods that take a duration overwrite it.
	 */
	private long duration = 2000;
	private TextView textView;
	private View progressView;
	private WindowManager windowManager;
	/**
	 * Static and shared by all instances; each show call swaps it for the application context.
	 */
	private static Context context;
	private final String tag = "ToastManager";

	/** 使用单例模式 */
	private static ProgressToast instance;
	/**
	 * Any message it receives hides this instance's overlay.
	 */
	private Handler handler = new ProgressToastHandler(this);

	
	/**
	 * Builds a new object on every call; the previous instance is released first, removing its
	 * overlay.
	 */
	public static ProgressToast getInstance(Context context2) {
		ProgressToast.context = context2;
		if (instance != null)  instance.release();
		instance = new ProgressToast();
		return instance;
	}

	/**
	 * 显示一个无text的进度框
	 */
	public void showProgress() {
		showProgressView(0, "", Gravity.CENTER, 0, 0);
	}

	/**
	 * 显示一个无text的进度框
	 */
	public void showProgress(int duration) {
		this.duration = duration;
		showProgressView(0, "", Gravity.CENTER, 0, 0);
	}
	
	
	/**
	 * 显示一个带有文字的进度框
	 */
	public void showPopup(String u, int duration) {
		this.duration = duration;
		showPopupView(0, u, Gravity.CENTER, 0, 0);
	}

	/**
	 * 显示一个无text的进度条
	 */
	private void showProgressView(int msgType, String msg, int location, int x,
			int y) {
		try {
			hide();
			// Cancels an earlier hide timer so it cannot remove the new view early.
			handler.removeMessages(0);
			// From here on the static field holds the application context for later calls.
			context = context.getApplicationContext();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
			params.format = PixelFormat.TRANSLUCENT;
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.gravity = location;

			params.x = x;
			params.y = y;
			windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			// hide() normally nulls progressView, so this removal only runs if hide() failed to
			// remove the old view.
			if (progressView != null) {
				windowManager.removeView(progressView);
			}
			progressView = new ProgressBar(context);
			windowManager.addView(progressView, params);
			handler.sendEmptyMessageDelayed(0, duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示一个带有文字TextView的 popup 进度条
	 */
	private void showPopupView(int msgType, String msg, int location, int x,
			int y) {
		try {
			hide();
			handler.removeMessages(0);
			context = context.getApplicationContext();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			progressView = inflater.inflate(R.layout.popup_progress, null);
			textView = (TextView)progressView.findViewById(R.id.popup_prog_textView1);
			if (progressView != null) {
				// A positive msgType is treated as a string resource id; showPopup passes 0, so
				// msg is shown.
				if (msgType > 0) {
					textView.setText(msgType);
				} else {
					textView.setText(msg);
				}
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.height = WindowManager.LayoutParams.WRAP_CONTENT;
				params.width = WindowManager.LayoutParams.WRAP_CONTENT;
				params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
				params.format = PixelFormat.TRANSLUCENT;
				params.type = WindowManager.LayoutParams.TYPE_TOAST;
				params.gravity = location;
				
				params.x = x;
				// The popup sits 120 pixels below the gravity position.
				params.y = y + 120;
				windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				if (progressView.getParent() != null) {
					windowManager.removeView(progressView);
				}
				windowManager.addView(progressView, params);
				handler.sendEmptyMessageDelayed(0, duration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Removes the overlay and clears the view and manager fields; if removeView throws, the error
	 * is logged and the fields keep their values.
	 */
	public void hide() {
		try {
			if (progressView != null) {
				windowManager.removeView(progressView);
				progressView = null;
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(tag, "hide() ex = " + e.getMessage());
		}
	}

	/**
	 * Unlike hide(), it removes the view only while the view is still attached, and it also clears
	 * the shared instance.
	 */
	public void release() {
		try {
			if (progressView != null) {
				if (progressView.getParent() != null) {
					windowManager.removeView(progressView);
				}
				windowManager = null;
				progressView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		instance = null;
	}

}
