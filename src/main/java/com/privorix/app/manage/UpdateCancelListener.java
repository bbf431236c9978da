/*
 * Handles the cancel button of the update dialog: it closes the dialog and finishes the updater's
 * context, which must be an Activity for the cast to succeed.
 */
package com.privorix.app.manage;

import android.app.Activity;
import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
	final AppUpdater owner;
	UpdateCancelListener(AppUpdater appUpdater) {
		this.owner = appUpdater;
	}
	@Override
	public void onClick(View v) {
		owner.updateDialog.dismiss();
		((Activity) owner.context).finish();
	}
}
