/*
 * Dialog button handler that refreshes the balance and dismisses the dialog. The
 * BuyProductClickCallback it passes presses the activity's buy button again when NetUtil reports
 * the updated balance.
 */
package com.privorix.app.ui.invest;

import android.app.Dialog;
import android.view.View;

import com.privorix.app.net.NetUtil;

final class BuyProductSubmitListener implements View.OnClickListener {

	final BuyProductActivity activity;
	final Dialog dialog;

	BuyProductSubmitListener(BuyProductActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NetUtil.refreshBalance(new BuyProductClickCallback(this));
		dialog.dismiss();
	}
}
