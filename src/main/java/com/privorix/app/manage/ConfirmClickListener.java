/*
 * Confirm handler for the update dialog: it dismisses the dialog, then passes the JSON "path"
 * value to AppUpdateManager.downloadApk, where an absent path becomes an empty string and starts
 * nothing.
 */
package com.privorix.app.manage;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

final class ConfirmClickListener implements View.OnClickListener { 

	final AlertDialog dialog;
	final Context context;
	final JSONObject json;
	
	ConfirmClickListener(AlertDialog dialog, Context context, JSONObject json) {
		this.dialog = dialog;
		this.context = context;
		this.json = json;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		AppUpdateManager.downloadApk(context, json.optString("path"));
	}
}
