/*
 * When the whole-transfer option is checked, this clears the amount and resets the price to the
 * suggestion for the full holding. The clear triggers AmountWatcher on empty text, which does
 * nothing, so the price is not overwritten.
 */
package com.privorix.app.ui.assets;

import android.widget.CompoundButton;

class AllCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TransferProductsActivity activity;

	AllCheckListener(TransferProductsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.amountEdit.setText("");
			activity.priceEdit.setText(String.valueOf(activity
					.suggestPrice(activity.productInfo.investAmount)));
		}
	}
	
}
