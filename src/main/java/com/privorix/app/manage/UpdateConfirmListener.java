/*
 * Handles the confirm button of the update dialog: it closes the dialog, opens the update URL
 * (after AppUtils.toAbsoluteUrl) with an ACTION_VIEW intent so another app fetches it, and then
 * finishes the updater's Activity.
 */
package com.privorix.app.manage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.quanotix.utils.AppUtils;

class UpdateConfirmListener implements View.OnClickListener {
	final AppUpdater owner;

	UpdateConfirmListener(AppUpdater appUpdater) {
		this.owner = appUpdater;
	}

	@Override
	public void onClick(View v) {
		owner.updateDialog.dismiss();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Log.i("updaturl:", AppUtils.toAbsoluteUrl(owner.updateUrl));
		intent.setData(Uri.parse(AppUtils
				.toAbsoluteUrl(owner.updateUrl)));
		owner.context.startActivity(intent);
		((Activity) owner.context).finish();
	}
}
