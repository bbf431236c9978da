package com.privorix.app.ui.invest;

import android.widget.ListView;

import com.quanotix.pulltorefresh.PullToRefreshBase;

class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ProductListActivity activity;

    ProductListRefreshListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull down always restarts at page 1.
        activity.pageBean.currPage = 1;
        activity.loadPage(activity.pageBean.currPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increments before the request: from page 1 a pull up asks for page 2, and currPage
        // already holds 2 when the response arrives. A failed request rolls it back.
        final int page = ++activity.pageBean.currPage;
        activity.loadPage(page);
    }
}
