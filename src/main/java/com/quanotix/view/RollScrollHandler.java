/*
 * Handles message 0 from RollScrollTask by scrolling the TextViewRoll horizontally to its
 * scrollOffset; other message codes are ignored.
 */
package com.quanotix.view;

import android.os.Handler;
import android.os.Message;

class RollScrollHandler extends Handler {
	final TextViewRoll roll;

	RollScrollHandler(TextViewRoll roll) {
		this.roll = roll;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			roll.scrollTo(roll.scrollOffset, 0);
			break;
		}
	}
}
