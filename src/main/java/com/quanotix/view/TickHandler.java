/*
 * Drives a one-second countdown on a TextViewTickRoll. Each message takes a second off, shows the
 * remaining time in one of two formats and schedules the next tick. When the count reaches zero it
 * shows finalText and stops; for example, from 2 one tick shows 1 and re-posts, and the next
 * reaches 0, shows finalText and posts nothing more.
 */
package com.quanotix.view;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class TickHandler extends Handler {
	final TextViewTickRoll roll;
	final String finalText;
	final boolean useAltFormat;

	TickHandler(TextViewTickRoll roll, String finalText, boolean useAltFormat) {
		this.roll = roll;
		this.finalText = finalText;
		this.useAltFormat = useAltFormat;
	}

	@Override
	public void handleMessage(Message msg) {
		roll.totalSeconds = roll.totalSeconds - 1;

		if (roll.totalSeconds <= 0) {
			roll.text = finalText;
			roll.scrolling = false;
			roll.setText(roll.text);
		} else {
			// 显示内容的格式化并设置文本转轮
			if (useAltFormat) {
				roll.text = roll.formatDuration(roll.totalSeconds);
			} else {
				roll.text = roll.formatClock(roll.totalSeconds);
			}

			roll.handler.sendEmptyMessageDelayed(0, 1000);

			if (roll.scrolling) {
				roll.invalidate();
			} else {
				roll.setText(roll.text, TextView.BufferType.NORMAL);
			}
		}
	}
}
