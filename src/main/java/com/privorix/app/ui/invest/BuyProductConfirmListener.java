/*
 * Dialog button handler that asks NetUtil to refresh the balance with no callback, then dismisses
 * the dialog; the stored activity is not used.
 */
package com.privorix.app.ui.invest;

import android.app.Dialog;
import android.view.View;

import com.privorix.app.net.NetUtil;

final class BuyProductConfirmListener implements View.OnClickListener {

	final BuyProductActivity activity;
	final Dialog dialog;

	BuyProductConfirmListener(BuyProductActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NetUtil.refreshBalance();
		dialog.dismiss();
	}
}
