/*
 * Ties the buy button to a check box: the button is enabled only while the box is checked and
 * disabled when it is unchecked.
 */
package com.privorix.app.ui.invest;

import android.widget.CompoundButton;

final class BuyProductCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BuyProductActivity activity;

	BuyProductCheckedListener(BuyProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.buyButton.setEnabled(isChecked);
	}
}
