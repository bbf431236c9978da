/*
 * Dismiss listener registered once in SpinnerPopup.init; its onDismiss takes no action.
 */
package com.quanotix.view;

import android.widget.PopupWindow;

class SpinnerDismissListener implements PopupWindow.OnDismissListener {
	final SpinnerPopup popup;

	SpinnerDismissListener(SpinnerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
	}
}
