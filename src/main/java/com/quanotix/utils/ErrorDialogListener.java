/*
 * Volley error callback for a request shown with a progress dialog: it closes that dialog, then
 * shows a message dialog with the text from DataHandler.describeRequestError.
 */
package com.quanotix.utils;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.manage.ActivityNavigator;
import com.quanotix.api.DataHandler;

final class ErrorDialogListener implements
		Response.ErrorListener {

	private final Dialog dialog;
	private final Activity activity;

	ErrorDialogListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed first so the progress dialog never stays on screen behind the error.
		dialog.dismiss();
		error.printStackTrace();
		ActivityNavigator.showDialog(activity, null,
				DataHandler.describeRequestError(error));
	}
}
