/*
 * Handles a transfer request that failed at the network level. It closes the loading dialog shared
 * with TransferSubmitListener, then shows the message that DefaultErrorListener.getErrorMessage
 * builds from the Volley error, passing no title.
 */
package com.privorix.app.ui.assets;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.DefaultErrorListener;

class TransferErrorListener implements Response.ErrorListener {

	final TransferProductsActivity activity;
	
	final Dialog dialog;

	TransferErrorListener(TransferProductsActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		dialog.dismiss();
		ActivityNavigator.showDialog(this.activity, null,
				DefaultErrorListener.getErrorMessage(error));
	}
}
