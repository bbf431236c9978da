/*
 * Enables the amount field only while the split option is checked, since a whole transfer always
 * sends the full holding.
 */
package com.privorix.app.ui.assets;

import android.widget.CompoundButton;

class SplitCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TransferProductsActivity activity;

	SplitCheckListener(TransferProductsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.amountEdit.setEnabled(isChecked);
	}
}
