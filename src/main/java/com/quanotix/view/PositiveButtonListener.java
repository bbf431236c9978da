package com.quanotix.view;

import android.content.DialogInterface;
import android.view.View;

/**
 * Calls the positive listener, if any, with BUTTON_POSITIVE, then always dismisses the dialog.
 */
class PositiveButtonListener implements View.OnClickListener {
	final CommonDialog.Builder builder;
	final CommonDialog dialog;
	PositiveButtonListener(CommonDialog.Builder builder, CommonDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if(builder.positiveListener!=null)
			builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);

		dialog.dismiss();
	}
}
