package com.privorix.app.ui.home;

import com.privorix.app.net.JsonResponseListener;

import org.json.JSONObject;

/**
 * Binds the home data (op 162) to the fragment. On a failure the refresh header is closed and the
 * server message shown.
 */
class IndexResponseListener extends JsonResponseListener {

	final IndexFragment fragment;

	IndexResponseListener(IndexFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject response) {
		// A reply arriving after the view is gone is dropped.
		if (fragment.getActivity() != null) {
			fragment.bindData(response);
		}
	}

	@Override
	protected void onFailure(JSONObject response) {
		fragment.ptrFrame.refreshComplete();
		super.onFailure(response);
	}
}
