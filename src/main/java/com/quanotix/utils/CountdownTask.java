/*
 * Timer callback that runs on the Timer's background thread, decrementing the owner's seconds and
 * sending message 1 to its handler so the button changes on the handler's thread.
 */
package com.quanotix.utils;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final CountdownButton owner;
	CountdownTask(CountdownButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.countdownSeconds--;
		Message m = owner.handler.obtainMessage();
		m.what = 1;
		owner.handler.sendMessage(m);
	}
}
