/*
 * When NetUtil reports an updated balance, clicks the debts activity's buy button again; the
 * balance value itself is ignored.
 */
package com.privorix.app.ui.invest;

import com.privorix.app.net.NetUtil;

final class BuyDebtsClickCallback implements NetUtil.BalanceCallback {
	final BuyDebtsSubmitListener parent;

	BuyDebtsClickCallback(BuyDebtsSubmitListener listener) {
		this.parent = listener;
	}

	@Override
	public void onBalanceUpdated(double currentBalance) {
		parent.activity.buyButton.performClick();
	}
}
