package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

/**
 * The first page of the customer list: the totals go to the host screen and the page replaces the list.
 */
final class CustomerSummaryCallback extends ApiCallback {
	final CustomerListFragment fragment;

	CustomerSummaryCallback(CustomerListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject data) {
		fragment.activityListener.showSummary(data);
		CustomerListFragment.access$4000(fragment, data);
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
