/*
 * Opens the transfer help dialog: every click creates a new TransferHelpFragment and shows it
 * through the activity's fragment manager with no tag.
 */
package com.privorix.app.ui.invest;

import android.app.DialogFragment;
import android.view.View;

final class TransferListFilterOpener implements View.OnClickListener {
	final TransferListActivity activity;
	TransferListFilterOpener(TransferListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View v) {
		DialogFragment dialog = TransferListActivity.TransferHelpFragment.newInstance();
		dialog.show(activity.getFragmentManager(), null);
	}

}
