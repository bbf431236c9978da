/*
 * Click handler for the result dialog that finishes the activity only when finishing was requested
 * and the response's error field is -1.
 */
package com.quanotix.utils;

import android.view.View;

import org.json.JSONObject;

class FinishClickListener implements View.OnClickListener {
	final JSONObject response;
	final ResponseDialogListener parent;

	FinishClickListener(ResponseDialogListener l, final JSONObject response) {
		this.parent = l;
		this.response = response;
	}

	@Override
	public void onClick(View v) {
		// optInt gives 0 for a missing field, so a response without an error field never finishes
		// the activity.
		if (parent.closeOnSuccess && response.optInt("error") == -1) {
			parent.activity.finish();
		}
	}
}
