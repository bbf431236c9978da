package com.privorix.app.ui.assets;

import android.widget.ListView;

import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.quanotix.pulltorefresh.PullToRefreshBase;

import java.util.Map;

/**
 * Pulling down reloads the first page of the commission list together with the totals; pulling up asks for
 * the next page. The commission request "169" answers both tabs.
 */
final class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CommisionDetailFragment fragment;

	DetailRefreshListener(CommisionDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageBean.currPage = 1;
		ApiClient.sendRequest(buildParams(), fragment.summaryListener, fragment.errorListener);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page counter moves on when the page arrives (fetchListener), so a failed page is
		// asked for again.
		Map<String, String> params = buildParams();
		params.put("currPage", String.valueOf(fragment.pageBean.currPage + 1));
		ApiClient.sendRequest(params, fragment.fetchListener, fragment.errorListener);
	}

	private Map<String, String> buildParams() {
		Map<String, String> params = ApiClient.createParams("169");
		params.put("userId", UserSession.getInstance().getUserId());
		params.put("currPage", String.valueOf(fragment.pageBean.currPage));
		return params;
	}
}
