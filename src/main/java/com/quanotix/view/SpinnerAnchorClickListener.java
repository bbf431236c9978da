/*
 * Click listener that SpinnerPopup.attachTo installs on an image view; its onClick takes no
 * action.
 */
package com.quanotix.view;

import android.view.View;

class SpinnerAnchorClickListener implements View.OnClickListener {
	final SpinnerPopup popup;

	SpinnerAnchorClickListener(SpinnerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {
	}
}
