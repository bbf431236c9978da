/*
 * Each message redraws the CheckView and queues message 0 one second later through the view's own
 * handler field, so the redraw repeats.
 */
package com.quanotix.view;

import android.os.Handler;
import android.os.Message;

class CheckViewHandler extends Handler {
	final CheckView checkView;

	CheckViewHandler(CheckView checkView) {
		this.checkView = checkView;
	}

	@Override
	public void handleMessage(Message msg) {
		checkView.invalidate();
		checkView.handler.sendEmptyMessageDelayed(0, 1000L);
	}

}
