package com.privorix.app.ui.assets;

import android.view.View;

import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.pulltorefresh.PullToRefreshBase;

/**
 * A failed customer list request is told to the user and ends the pull states of the list.
 */
final class CustomerErrorCallback extends DefaultErrorListener.PullToRefreshErrorListener {
	final CustomerListFragment fragment;

	CustomerErrorCallback(CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected PullToRefreshBase<? extends View> getRefreshView() {
		return fragment.listView;
	}
}
