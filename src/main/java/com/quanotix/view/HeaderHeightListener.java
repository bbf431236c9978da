package com.quanotix.view;

import android.view.ViewTreeObserver;

/**
 * One-shot global-layout listener that records the height of the XListView's header view into
 * headerHeight.
 */
class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView list;

	HeaderHeightListener(XListView list) {
		this.list = list;
	}

	@Override
	public void onGlobalLayout() {
		list.headerHeight = list.headerView.getHeight();
		@SuppressWarnings("deprecation")
		ViewTreeObserver obs = list.getViewTreeObserver();
		// Unregistering here means later layout passes do not overwrite headerHeight.
		obs.removeGlobalOnLayoutListener(this);
	}
}
