package com.privorix.app.ui.home;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * Reply to the home request "162": a good reply is bound to the views. A refused one shows the
 * server's message and ends the pull-to-refresh.
 */
final class IndexResponseListener extends ApiCallback {
	final IndexFragment fragment;

	IndexResponseListener(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject response) {
		fragment.bindData(response);
	}

	@Override
	protected void onFailure(int code, String msg) {
		super.onFailure(code, msg);
		fragment.ptrFrame.refreshComplete();
	}
}
