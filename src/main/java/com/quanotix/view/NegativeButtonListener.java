/*
 * Click handler for CommonDialog's negative button: calls the Builder's negativeListener with
 * BUTTON_NEGATIVE if one is set at click time, then always dismisses the dialog.
 */
package com.quanotix.view;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
	final CommonDialog.Builder builder;
	final CommonDialog dialog;
	NegativeButtonListener(CommonDialog.Builder builder, CommonDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if(builder.negativeListener!=null)
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

		dialog.dismiss();
	}

}
