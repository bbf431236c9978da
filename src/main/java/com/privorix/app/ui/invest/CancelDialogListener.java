/*
 * Click handler that dismisses the transfer help dialog fragment it was built with; the clicked
 * view is ignored.
 */
package com.privorix.app.ui.invest;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {

	final TransferListActivity.TransferHelpFragment dialog;

	CancelDialogListener(TransferListActivity.TransferHelpFragment frag) {
		this.dialog = frag;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
