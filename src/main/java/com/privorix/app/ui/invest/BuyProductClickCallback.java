/*
 * When NetUtil reports an updated balance, clicks the product activity's buy button again; the
 * balance value itself is ignored.
 */
package com.privorix.app.ui.invest;

import com.privorix.app.net.NetUtil;

final class BuyProductClickCallback implements NetUtil.BalanceCallback {

	final BuyProductSubmitListener parent;

	BuyProductClickCallback(BuyProductSubmitListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBalanceUpdated(double currentBalance) {
		parent.activity.buyButton.performClick();
	}

}
