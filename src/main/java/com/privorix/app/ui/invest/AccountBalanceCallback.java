/*
 * Shows the available balance that NetUtil reports on the experience-product page: the amount is
 * formatted with the activity's moneyFormat, then placed into the buy_product_money_formatter
 * text.
 */
package com.privorix.app.ui.invest;

import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;

final class AccountBalanceCallback implements NetUtil.BalanceCallback {
	final InvestExpProductActivity activity;

	AccountBalanceCallback(InvestExpProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBalanceUpdated(double availableBalance) {
		activity.accountBalanceText.setText(activity.getString(R.string.buy_product_money_formatter,
				activity.moneyFormat.format(availableBalance)));
	}
}
