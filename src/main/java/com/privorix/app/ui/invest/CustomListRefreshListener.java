package com.privorix.app.ui.invest;

import android.widget.ListView;

import com.quanotix.pulltorefresh.PullToRefreshBase;

final class CustomListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CustomListActivity activity;

	CustomListRefreshListener(CustomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Restarts paging at page 1.
		activity.pageBean.currPage = 1;
		activity.loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page number is stored before the request. For example, currPage 3 loads page 4 and
		// stays 4; a failed request rolls it back.
		int nextPage = ++activity.pageBean.currPage;
		activity.loadPage(nextPage);
	}
}
