package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * Reply to the first fund-record request "217": the page fills the list.
 */
final class PageDataCallback extends ApiCallback {
    final MoneyRecordFragment fragment;

    PageDataCallback(MoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JSONObject data) {
        fragment.applyRecordPage(data);
    }
}
