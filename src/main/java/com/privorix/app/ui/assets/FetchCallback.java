package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * A further page of investment records: it is added to the list and the pull-up ends.
 */
final class FetchCallback extends ApiCallback {
	final InvestRecordFragment fragment;

	FetchCallback(InvestRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject data) {
		++fragment.pageBean.currPage;
		fragment.loadData(data);
		fragment.listView.onPullUpRefreshComplete();
	}

	@Override
	protected void onFailure(int code, String msg) {
		super.onFailure(code, msg);
		fragment.listView.onPullUpRefreshComplete();
	}
}
