/*
 * On finger lift, posts a DismissDelayTask through the dialog's message view so the dialog closes
 * 500 ms later.
 */
package com.quanotix.view;

import android.view.MotionEvent;
import android.view.View;

class ConfirmTouchListener implements View.OnTouchListener {
	final ConfirmDialog dialog;
	ConfirmTouchListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		// 手指离开的时候关闭对话框
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.messageView.postDelayed(new DismissDelayTask(this), 500);
		}
		// Returning false lets the button still handle the touch, so its click listener runs too.
		return false;
	}

}
