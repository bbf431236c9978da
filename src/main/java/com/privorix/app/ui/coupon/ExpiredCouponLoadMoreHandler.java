/*
 * Answers the load-more footer: it moves the data source to its next page and requests that page
 * through ExpiredCouponPtrHandler.requestPage.
 */
package com.privorix.app.ui.coupon;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Asks for the next page, unless a request is still on its way.
 */
final class ExpiredCouponLoadMoreHandler implements LoadMoreHandler {
    final ExpiredCouponListActivity activity;

    ExpiredCouponLoadMoreHandler(ExpiredCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        if (activity.dataSource.isLoading())
            return;
        // goNextPage must run before the page is read from the page config; otherwise the current
        // page would be asked for again.
        activity.dataSource.goNextPage();
        ExpiredCouponPtrHandler.requestPage(activity, activity.dataSource.getPageConfig().getCurrentPage());
    }
}
