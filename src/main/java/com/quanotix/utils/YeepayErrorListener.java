/*
 * Volley error callback for recharge requests: closes the progress dialog, then shows the text
 * DefaultErrorListener.getErrorMessage builds for the error.
 */
package com.quanotix.utils;

import android.app.Activity;
import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.DefaultErrorListener;

final class YeepayErrorListener implements Response.ErrorListener {
		
	private final Dialog dialog;
	private final Activity activity;

	YeepayErrorListener(Dialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}
	
	
	@Override
	public void onErrorResponse(VolleyError error) {
		// Dismissed first so only the error dialog remains.
		dialog.dismiss();
		error.printStackTrace();
		ActivityNavigator.showDialog(activity , null, DefaultErrorListener.getErrorMessage(error));
	}
}
