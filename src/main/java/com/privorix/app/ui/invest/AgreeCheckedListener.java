package com.privorix.app.ui.invest;

import android.widget.CompoundButton;

final class AgreeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final InvestExpProductActivity activity;

	AgreeCheckedListener(InvestExpProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The buy button is usable only while the agreement is checked.
		activity.buyButton.setEnabled(isChecked);
	}
}
