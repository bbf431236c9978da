/*
 * Handles a tap on a spinner list row. It stores that item as the selection and reports it, with
 * the spinner's title, to the listener if one is set. When there is an anchor text view, it
 * refreshes the radio buttons and copies the value into the anchor, then dismisses the popup.
 */
package com.quanotix.view;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
	final SpinnerPopup spinner;

	SpinnerItemClickListener(SpinnerPopup spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, because the adapter lists items in the same order.
		spinner.selectedItem = spinner.items.get(position);
		if (spinner.listener != null) {
			spinner.listener.onItemSelected(spinner.title, spinner.selectedItem);
		}

		if (spinner.anchorView != null) {
			spinner.adapter.notifyDataSetChanged();
			spinner.anchorView.setText(spinner.selectedItem);
		}

		spinner.dismiss();
	}
}
