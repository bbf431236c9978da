package com.quanotix.view;

import android.view.View;

/**
 * Click listener that calls loadMore() on the given XListView.
 */
class FooterClickListener implements View.OnClickListener {
	final XListView list;

	FooterClickListener(XListView list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		list.loadMore();
	}
}
