/*
 * Handles the server reply to a request sent by submitTransfer and closes the loading dialog in
 * both outcomes. On success it records RESULT_TRANSFER_SUCCESS and shows the server's message in a
 * dialog whose button finishes the activity.
 */
package com.privorix.app.ui.assets;

import android.app.Dialog;

import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.ApiKeys;
import com.privorix.app.net.JsonResponseListener;

import org.json.JSONObject;

class TransferSubmitListener extends JsonResponseListener {

	final TransferProductsActivity activity;

	final Dialog dialog;

	TransferSubmitListener(TransferProductsActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected void onSuccess(JSONObject response) {
		dialog.dismiss();
		activity.setResult(TransferProductsActivity.RESULT_TRANSFER_SUCCESS);
		
		// From here on, this local dialog hides the loading-dialog field, which was already
		// dismissed above.
		Dialog dialog = ActivityNavigator.createDialog(activity, null,
				response.optString(ApiKeys.MSG_KEY), false, new FinishClickListener(this));
		dialog.show();
	}
	
	@Override
	protected void onFailure(JSONObject response) {
		// Lets JsonResponseListener handle the failure reply before the loading dialog is closed.
		super.onFailure(response);
		dialog.dismiss();
	}
}
