/*
 * Handles the coupon list reply. The "list" array is parsed with fastjson into CouponBeans. The
 * activity's adapter is created and attached on the first reply and refilled on later ones. The
 * pull-to-refresh frame is then told the refresh is over.
 */
package com.privorix.app.ui.coupon;

import com.alibaba.fastjson.JSON;
import com.privorix.app.net.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the coupon list ("300") and ends the pull-to-refresh, whether or not the request
 * succeeded.
 */
final class CouponListCallback extends ApiCallback {
    final CouponListActivity activity;

    CouponListCallback(CouponListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONArray array = json.optJSONArray("list");
        // A reply without a "list" array gives an empty list, so the screen is cleared rather than
        // keeping the earlier coupons.
        List<CouponBean> coupons = array == null ? new ArrayList<CouponBean>()
                : JSON.parseArray(array.toString(), CouponBean.class);
        if (activity.adapter == null) {
            activity.adapter = new CouponListAdapter(activity, coupons);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.updateData(coupons);
        }
        activity.ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // The frame is released on failure too; otherwise the header would stay in its refreshing
        // state.
        activity.ptrFrameLayout.refreshComplete();
    }
}
