/*
 * Keeps the publish button enabled exactly while the agreement box is checked, so publishing needs
 * the user's agreement first.
 */
package com.privorix.app.ui.assets;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final TransferProductsActivity activity;

	AgreeCheckListener(TransferProductsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		activity.publishButton.setEnabled(isChecked);
	}
	
}
