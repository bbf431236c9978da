/*
 * After the first global layout pass, switches the TextViewTickRoll to single-line mode and
 * unregisters itself, so it runs only once.
 */
package com.quanotix.view;

import android.view.ViewTreeObserver;

class SingleLineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final TextViewTickRoll roll;

	SingleLineLayoutListener(TextViewTickRoll roll) {
		this.roll = roll;
	}

	@Override
	public void onGlobalLayout() {
		roll.setSingleLine(true);
		roll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
