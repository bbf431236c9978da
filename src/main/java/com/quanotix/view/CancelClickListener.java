/*
 * Click listener that dismisses the given ConfirmDialog; ConfirmDialog attaches it to its cancel
 * button.
 */
package com.quanotix.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	CancelClickListener(ConfirmDialog dialog){
		this.dialog = dialog;
	}
	public void onClick(View v) {
		dialog.dismiss();
	}

}
