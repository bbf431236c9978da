package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

/**
 * A further page of the commission list: it is added to the list, and the pull states end either way.
 */
final class DetailFetchCallback extends ApiCallback {
	final CommisionDetailFragment fragment;

	DetailFetchCallback(CommisionDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject data) {
		++fragment.pageBean.currPage;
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
