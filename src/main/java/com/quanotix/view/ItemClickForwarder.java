package com.quanotix.view;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards item clicks to the XListView's own onItemClickListener, with the position shifted down
 * by one.
 */
class ItemClickForwarder implements AdapterView.OnItemClickListener {
	final XListView list;

	ItemClickForwarder(XListView list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View itemView,
			int position, long id) {
		if (list.onItemClickListener != null) {
			// Position 0 is dropped, and a click at position 3 reaches the listener as 2.
			if (position - 1 >= 0) {
				list.onItemClickListener.onItemClick(adapterView,
						itemView, position - 1, id);
			}
		}
	}
}
