package com.quanotix.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Handler that hides the given ToastManager's toast on any message, which ToastManager schedules
 * after each toast's duration; it also logs a warning.
 */
class ToastHideHandler extends Handler {
	final ToastManager manager;

	ToastHideHandler(ToastManager toastManager) {
		this.manager = toastManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.w(ToastManager.TAG, "enclosing_method() ");
		Animation Animationfadeout = AnimationUtils.loadAnimation(manager.context, android.R.anim.fade_out);
		manager.hide();
	}
}
