package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * A further page of fund records: it is added to the list and the pull-up ends.
 */
final class RecordsResponseHandler extends ApiCallback {
    final MoneyRecordFragment fragment;

    RecordsResponseHandler(MoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JSONObject data) {
        ++fragment.records.currPage;
        fragment.applyRecordPage(data);
        fragment.pullToRefresh.onPullUpRefreshComplete();
    }

    @Override
    protected void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        fragment.pullToRefresh.onPullUpRefreshComplete();
    }
}
