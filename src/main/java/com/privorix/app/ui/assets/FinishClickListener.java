/*
 * Button of the success dialog; it finishes the activity, which already holds
 * RESULT_TRANSFER_SUCCESS set by TransferSubmitListener.
 */
package com.privorix.app.ui.assets;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final TransferSubmitListener parent;

	FinishClickListener(TransferSubmitListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.finish();
	}
}
