/*
 * Links the coupon list's pull-to-refresh frame to the activity: a pull is allowed only when the
 * list can be pulled down, and a refresh calls requestCoupons.
 */
package com.privorix.app.ui.coupon;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pulling the list down asks for the coupons again.
 */
final class CouponListPtrHandler implements PtrHandler {
    final CouponListActivity activity;

    CouponListPtrHandler(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The activity's listView is tested instead of the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.requestCoupons();
    }
}
