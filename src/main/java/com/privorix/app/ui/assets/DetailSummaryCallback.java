package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

/**
 * The first page of the commission list: the totals go to the host screen and the page replaces the list.
 */
final class DetailSummaryCallback extends ApiCallback {
	final CommisionDetailFragment fragment;

	DetailSummaryCallback(CommisionDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject data) {
		fragment.activityListener.showSummary(data);
		CommisionDetailFragment.access$4000(fragment, data);
		fragment.listView.onPullDownRefreshComplete();
		fragment.listView.onPullUpRefreshComplete();
		ViewUtil.setRefreshTime(fragment.listView);
	}

	@Override
	protected void onFailure(int code, String msg) {
		super.onFailure(code, msg);
		fragment.listView.onPullDownRefreshComplete();
		fragment.listView.onPullUpRefreshComplete();
	}
}
