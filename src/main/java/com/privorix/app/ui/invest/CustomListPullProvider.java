package com.privorix.app.ui.invest;

import android.view.View;

import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.pulltorefresh.PullToRefreshBase;

/**
 * Gives the shared pull-to-refresh error handling the activity's refresh list to act on.
 */
final class CustomListPullProvider extends DefaultErrorListener.PullToRefreshErrorListener {
	final CustomListActivity activity;

	CustomListPullProvider(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected PullToRefreshBase<? extends View> getRefreshView() {
		return activity.listView;
	}

}
