/*
 * Runs on a Timer thread and posts message 0 to the roll's handler, which then performs the
 * scroll.
 */
package com.quanotix.view;

import java.util.TimerTask;

class RollScrollTask extends TimerTask {
	final TextViewRoll roll;

	RollScrollTask(TextViewRoll roll) {
		this.roll = roll;
	}

	@Override
	public void run() {
		roll.handler.sendEmptyMessage(0);
	}
}
