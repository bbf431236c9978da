/*
 * Error path for the home request: it shows the error text as a toast and ends the pull-down
 * refresh so the list does not stay in its refreshing state.
 */
package com.privorix.app.assets;

import com.android.volley.VolleyError;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.utils.ViewUtil;

class HomeErrorListener extends DefaultErrorListener {
	final HomeFragment owner;
	HomeErrorListener(HomeFragment homeFragment) {
		owner=homeFragment;
	}

	@Override
	protected void handleError(VolleyError error) {
		ViewUtil.showToast(getErrorMessage(error));
		owner.refreshListView.onPullDownRefreshComplete();
	}
}
