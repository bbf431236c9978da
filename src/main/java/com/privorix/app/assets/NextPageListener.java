/*
 * Handles a next-page response. On error code -1 it advances the page counter before handleAssets
 * takes the records; other codes show the server message. Because the counter moves only on
 * success, a failed pull-up asks for the same page again.
 */
package com.privorix.app.assets;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class NextPageListener implements Response.Listener<JSONObject> {

	final AccountAssetsFragment fragment;

	NextPageListener(AccountAssetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			if (JsonUtil.getErrorCode(jsonObject) == -1) {
				fragment.page.currPage = fragment.page.currPage + 1;
				fragment.handleAssets(jsonObject);
			} else {
				ViewUtil.showToast(jsonObject.optString("msg"));
			}
			fragment.pullListView.onPullUpRefreshComplete();
		}
	}

}
