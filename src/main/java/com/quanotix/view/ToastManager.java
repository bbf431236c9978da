/*
 * Shows a custom toast layout as an untouchable overlay window through WindowManager and hides it
 * after a duration via ToastHideHandler. A single shared instance is kept, and getInstance clears
 * its current toast before returning it. Every show method stores the context and calls showToast.
 * showToast hides any current toast, inflates a fresh view, sets a string resource or plain text,
 * adds the view 120 pixels below the chosen gravity point and restarts the hide timer. dismiss()
 * removes the shared instance's toast statically.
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
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * @ClassName: ToastManager
 * @Description: 自定义的Toast
 */
public class ToastManager {
	private static ToastManager instance;
	private Handler handler = new ToastHideHandler(this);
	private WindowManager windowManager;
	private TextView messageView;
	/**
	 * Milliseconds; methods that take a duration overwrite it for all later toasts.
	 */
	private long duration = 2000;
	private View view;
	static final String TAG = ToastManager.class.getName();
	/**
	 * Set by each show call; ToastHideHandler reads it.
	 */
	Context context;

	/**
	 * reset() only removes the current toast and never clears instance, so the new-instance branch
	 * runs only on first use.
	 */
	public static ToastManager getInstance() {
		if (instance != null) {
			instance.reset();
		}
		if (instance == null) {
			instance = new ToastManager();
			Log.w(TAG, "new ToastManager");
		}
		return instance;
	}

	/**
	 * 提示语
	 */
	public void showResource(int msgType, Context context) {
		this.context = context;
		showToast(context, msgType, "", Gravity.CENTER, 0, 0);
	}

	public void showResource(Context context, int msgType, int duration) {
		this.context = context;
		this.duration = duration;
		showToast(context, msgType, "", Gravity.CENTER, 0, 0);
	}

	public void showText(String u, Context context) {
		this.context = context;
		showToast(context, 0, u, Gravity.CENTER, 0, 0);
	}

	public void showText(Context context, String u, int duration) {
		this.context = context;
		this.duration = duration;
		showToast(context, 0, u, Gravity.CENTER, 0, 0);
	}

	public void showResourceAt(int msgType, int location, int x, int y,
			Context context) {
		this.context = context;
		showToast(context, msgType, "", location, x, y);
	}

	private void showToast(Context context, int msgType, String msg,
			int location, int x, int y) {
		try {
			hide();
			// Reassigns only the parameter; the context field keeps the caller's context.
			context = context.getApplicationContext();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.toast_custom, null);
			messageView = (TextView) view.findViewById(R.id.message);
			if (view != null) {
				// A positive msgType is taken as a string resource id; showText passes 0, so the
				// plain text is used.
				if (msgType > 0) {
					messageView.setText(msgType);
				} else {
					messageView.setText(msg);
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
				params.y = y + 120;
				windowManager = (WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE);
				if (view.getParent() != null) {
					windowManager.removeView(view);
				}
				windowManager.addView(view, params);
				// Clearing pending hides first means only this toast's timer fires.
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0, duration);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Package-private for ToastHideHandler; unlike dismiss() it also clears messageView.
	 */
	final void hide() {
		try {
			if (view != null) {
				if (view.getParent() != null) {
					windowManager.removeView(view);
				}
				view = null;
				messageView = null;
				windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(TAG, "hide() ex = " + e.getMessage());
		}

	}

	/**
	 * Before any getInstance call instance is null, and the resulting exception is caught and
	 * logged; a pending hide timer is left in place and finds no view when it fires.
	 */
	public static void dismiss() {
		try {
			if (instance.view != null) {
				if (instance.view.getParent() != null) {
					instance.windowManager.removeView(instance.view);
				}
				instance.view = null;
				instance.windowManager = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(TAG, "dissmiss() ex = " + e.getMessage());
		}

	}

	/**
	 * Works like hide but logs nothing. It is called from getInstance.
	 */
	public void reset() {
		try {
			if (view != null) {
				if (view.getParent() != null) {
					windowManager.removeView(view);
				}
				windowManager = null;
				view = null;
				messageView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
