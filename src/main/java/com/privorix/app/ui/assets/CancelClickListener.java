/*
 * Shared by the cancel button and the close image of the confirmation dialog; it only dismisses
 * the dialog, so nothing is sent.
 */
package com.privorix.app.ui.assets;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final TransferProductsActivity activity;

	final Dialog dialog;

	CancelClickListener(TransferProductsActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
