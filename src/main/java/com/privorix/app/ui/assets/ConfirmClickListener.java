/*
 * Confirm button of the below-amount price dialog. It closes the dialog, then submits the amount,
 * price and split flag captured when the dialog was built, so edits made while it is open are not
 * sent.
 */
package com.privorix.app.ui.assets;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final TransferProductsActivity activity;

	final Dialog dialog;

	final int amount;

	final int price;

	final boolean split;

	ConfirmClickListener(TransferProductsActivity activity, Dialog dialog,
			int amount, int price, boolean split) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.amount = amount;
		this.price = price;
		this.split = split;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.submitTransfer(amount, price, split);
	}
}
