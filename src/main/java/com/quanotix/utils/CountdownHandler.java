/*
 * Runs on the handler's thread and updates the owner's button for each message 1 from
 * CountdownTask. While seconds remain, it disables the button and applies the scaled size. Once
 * they reach zero, it cancels the owner's timer and restores the original text, size and enabled
 * state.
 */
package com.quanotix.utils;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;

class CountdownHandler extends Handler {
	final CountdownButton owner;
	CountdownHandler(CountdownButton owner) {
		this.owner = owner;
	}

	private int[] location;
	private int locationY;
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.countdownSeconds > 0) {
				owner.button.setEnabled(false);
				// 获取某组件在屏幕上的位置
				location = new int[2];
				owner.button.getLocationOnScreen(location);
				locationY = location[1];
				// The countdown text is set only when the button's top sits more than 120 px down
				// the screen; otherwise the label is left as it is.
				if (locationY > 120) {// 屏幕高度设置按钮文本
					owner.button.setText("重发(" + owner.countdownSeconds + ")");
				}
				owner.button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						owner.scaledTextSize);
			} else {
				owner.timer.cancel();
				owner.button.setEnabled(true);
				owner.button.setText(owner.originalText);
				owner.button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						owner.originalTextSize);
			}
			break;
		default:
			break;
		}
	}
};
