package com.privorix.app.ui.yeepay;

import android.util.Log;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * The card number sync ("302") runs in the background; its reply is only logged.
 */
final class RechargeCardSyncHandler extends ApiCallback {
    final RechargeSuccFragment fragment;

    RechargeCardSyncHandler(RechargeSuccFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JSONObject json) {
        Log.v(fragment.tag, "card synced: " + json);
    }

    @Override
    protected void onFailure(int code, String msg) {
        Log.w(fragment.tag, "card sync failed: " + code + ", " + msg);
    }
}
