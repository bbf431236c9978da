/*
 * Builds and sends requests for expired coupons. A pull-down restarts paging on the data source
 * and asks for its current page. requestPage, which the load-more handler also calls, sends the
 * "300" request for any page.
 */
package com.privorix.app.ui.coupon;

import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Map;

/**
 * Pulling down starts paging again from the first page.
 */
final class ExpiredCouponPtrHandler extends PtrDefaultHandler {
    final ExpiredCouponListActivity activity;

    ExpiredCouponPtrHandler(ExpiredCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // startPaging runs first, so the page read on the next line is the one paging was reset
        // to.
        activity.dataSource.startPaging();
        requestPage(activity, activity.dataSource.getPageConfig().getCurrentPage());
    }

    /**
     * 已失效的优惠券，第 page 页
     */
    static void requestPage(ExpiredCouponListActivity activity, int page) {
        Map<String, String> params = ApiClient.createParams("300");
        params.put("userId", UserSession.getInstance().getUserId());
        params.put("expired", "1");
        params.put("currPage", String.valueOf(page));
        // Replies for every page, first or later, go to the one activity.netCallback.
        ApiClient.sendRequest(params, activity.netCallback);
    }
}
