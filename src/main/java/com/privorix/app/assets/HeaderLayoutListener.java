/*
 * Runs once after the first layout of the home list and logs the heights of the pull-to-refresh
 * view, its list and the footer card, plus a top margin computed from them.
 */
package com.privorix.app.assets;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final HomeFragment owner;

	HeaderLayoutListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onGlobalLayout() {
		LinearLayout.LayoutParams params;

		Log.v(owner.TAG, "onGlobalLayout(pullLv.height) " + owner.refreshListView.getHeight());
		Log.v(owner.TAG, "onGlobalLayout(listView.height) " + owner.listView.getHeight());
		Log.v(owner.TAG, "onGlobalLayout(headView.height) " + owner.footerView.getHeight());
		params = (LinearLayout.LayoutParams) owner.refreshListView.getLayoutParams();
		Log.v(owner.TAG, "onGlobalLayout(params.topMargin0) " + params.topMargin);
		// Example: a 900 px refresh view and a 600 px card give 900 - 600 - 40 = 260, and that
		// number goes to the log.
		int delta = 40;
		int topMargin = owner.refreshListView.getHeight() - owner.footerView.getHeight() - delta;
		Log.v(owner.TAG, "onGlobalLayout(params.topMargin1) " + topMargin);
		// The listener removes itself, so later layout passes log nothing.
		owner.refreshListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
