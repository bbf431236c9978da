/*
 * On the looper of the thread that built its AccountThread, shows that thread's parsed totals on
 * message 0 or blanks both views on message 1.
 */
package com.quanotix.utils;

import android.os.Handler;
import android.os.Message;

class AccountHandler extends Handler {
	final AccountThread owner;
	AccountHandler(AccountThread thread) {
		owner = thread;
	}
	@Override
	public void handleMessage(Message msg) {
		if (owner.accountSumView != null) {
			if (msg.what == 0) {
				owner.accountSumView.setText(owner.accountSum);
				owner.usableAmountView.setText(owner.usableAmount);
			} else if (msg.what == 1) {
				owner.accountSumView.setText("");
				owner.usableAmountView.setText("");
			}
			
		}

	}
}
