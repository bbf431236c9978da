/*
 * On dismissal, sets the popup's animation style back to the toast animation that
 * ProgressPopup.setupPopup also applies.
 */
package com.quanotix.view;

import android.widget.PopupWindow;

class ProgressDismissListener implements PopupWindow.OnDismissListener {
	final ProgressPopup popup;

	ProgressDismissListener(ProgressPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		popup.setAnimationStyle(android.R.style.Animation_Toast);
	}
}
