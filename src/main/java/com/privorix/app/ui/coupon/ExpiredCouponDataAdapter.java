/*
 * Extends PagedLoader for expired coupons. When a page is accepted, it binds getList() to the
 * activity's list view, creating the adapter on first use, and then ends the load-more and
 * pull-to-refresh states. On an error it shows the message and ends the same states.
 */
package com.privorix.app.ui.coupon;

import com.quanotix.util.ToastUtil;

import org.mym.paging.PagedLoader;
import org.mym.paging.PagedRequestController;

import java.util.List;

/**
 * Holds the expired coupons loaded so far and shows them once a page is accepted.
 */
final class ExpiredCouponDataAdapter extends PagedLoader<CouponBean> {
    final ExpiredCouponListActivity activity;

    ExpiredCouponDataAdapter(ExpiredCouponListActivity activity, PagedRequestController controller) {
        super(controller);
        this.activity = activity;
    }

    @Override
    public void onDataChanged() {
        List<CouponBean> list = getList();
        // The adapter receives the list object from getList() itself, so it shows whatever that
        // list holds.
        if (activity.adapter == null) {
            activity.adapter = new CouponListAdapter(activity, list);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.updateData(list);
        }
        // Load-more stays on while fewer coupons are held than the server's total.
        boolean canLoadMore = list.size() < getPageConfig().getTotalCount();
        // The first argument marks an empty result. With 20 held out of 45 the call gets (false,
        // true), and with 45 out of 45 it gets (false, false).
        activity.loadMoreContainer.loadMoreFinish(list.isEmpty(), canLoadMore);
        activity.ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onErrorOccured(int errorCode, String errorMessage) {
        ToastUtil.show(errorMessage);
        List<CouponBean> list = getList();
        // After an error, load-more is worked out again from what is already held, so earlier
        // pages stay shown and the footer stays on while fewer coupons are held than the total.
        activity.loadMoreContainer.loadMoreFinish(list.isEmpty(),
                list.size() < getPageConfig().getTotalCount());
        activity.ptrFrameLayout.refreshComplete();
    }
}
