/*
 * Shared by both page requests. On a network failure it reports the error and ends both the
 * pull-down and pull-up indicators, since it cannot tell which request failed.
 */
package com.privorix.app.assets;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class RequestErrorListener implements Response.ErrorListener {

	final AccountAssetsFragment fragment;

	RequestErrorListener(AccountAssetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DataHandler.showRequestError(fragment.context, error);
		fragment.pullListView.onPullDownRefreshComplete();
		fragment.pullListView.onPullUpRefreshComplete();
	}
}
