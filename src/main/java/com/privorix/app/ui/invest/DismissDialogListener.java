/*
 * Click handler that closes the transfer help dialog fragment passed in, doing the same as
 * CancelDialogListener.
 */
package com.privorix.app.ui.invest;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final TransferListActivity.TransferHelpFragment dialog;

	DismissDialogListener(TransferListActivity.TransferHelpFragment fragment) {
		this.dialog = fragment;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
