/*
 * Refills the price field with suggestPrice for the split amount on every edit of the amount
 * field.
 */
package com.privorix.app.ui.assets;

import android.text.Editable;
import android.text.TextWatcher;

class AmountWatcher implements TextWatcher {

	final TransferProductsActivity activity;

	AmountWatcher(TransferProductsActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			int amount;
			try {
				amount = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
				// Text that is not a number, or is too long for an int, leaves the price as it
				// was; empty text is skipped by the length test above.
				return;
			}
			activity.priceEdit
					.setText(String.valueOf(activity.suggestPrice(amount)));
		}
	}
}
