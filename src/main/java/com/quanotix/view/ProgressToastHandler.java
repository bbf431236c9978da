package com.quanotix.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that hides the given ProgressToast's overlay on any message; ProgressToast sends it what
 * 0 after its duration.
 */
class ProgressToastHandler extends Handler {
	final ProgressToast manager;

	ProgressToastHandler(ProgressToast manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		manager.hide();
	}

}
