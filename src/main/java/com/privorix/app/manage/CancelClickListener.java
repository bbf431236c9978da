/*
 * Cancel handler for the update dialog: it dismisses the dialog and, when the given context is an
 * Activity, finishes it, so declining the update closes that screen.
 */
package com.privorix.app.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	
	final AlertDialog dialog;
	final Context context;
	
	CancelClickListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			activity.finish();
		}
	}
}
