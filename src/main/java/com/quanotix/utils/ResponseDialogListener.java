/*
 * Volley success callback that closes the progress dialog and shows the server's msg text in a
 * dialog whose button, through FinishClickListener, may finish the activity.
 */
package com.quanotix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.android.volley.Response;
import com.privorix.app.manage.ActivityNavigator;

import org.json.JSONObject;

final class ResponseDialogListener implements Response.Listener<JSONObject> {
	final Dialog dialog;
	final boolean closeOnSuccess;
	final Activity activity;

	ResponseDialogListener(Dialog dialog, boolean closeOnSuccess, Activity activity) {
		this.dialog = dialog;
		this.closeOnSuccess = closeOnSuccess;
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(final JSONObject response) {
		Log.d(ViewUtil.TAG, "onResponse() " + response);
		// Dismissed before parsing so the progress dialog closes even when msg is missing;
		// getString then throws, the exception is caught, and no dialog appears.
		dialog.dismiss();
		try {
			FinishClickListener clickListener = new FinishClickListener(this, response);
			Dialog d = ActivityNavigator.createDialog(activity, null,
					response.getString("msg"), false, clickListener);
			
			d.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
