/*
 * Feeds the paging data source. On success, the reply's "list" array becomes CouponBeans and is
 * passed with the "totalNum" count to activity.dataSource. On failure, the code and message go to
 * that same data source.
 */
package com.privorix.app.ui.coupon;

import com.alibaba.fastjson.JSON;
import com.privorix.app.net.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns one page of expired coupons into beans and hands them to the loader.
 */
final class ExpiredCouponCallback extends ApiCallback {
    final ExpiredCouponListActivity activity;

    ExpiredCouponCallback(ExpiredCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onFailure(int code, String msg) {
        // super.onFailure is not called, so reporting the error is left entirely to the data
        // source.
        activity.dataSource.onRequestFailure(code, msg);
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONArray array = json.optJSONArray("list");
        List<CouponBean> list = array == null ? new ArrayList<CouponBean>()
                : JSON.parseArray(array.toString(), CouponBean.class);
        // A missing "list" gives an empty page, and a missing "totalNum" counts as 0.
        activity.dataSource.onRequestSuccess(list, json.optInt("totalNum", 0));
    }
}
