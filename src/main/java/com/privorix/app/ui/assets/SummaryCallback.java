package com.privorix.app.ui.assets;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * Reply to the commission summary request "186": the card shows it.
 */
final class SummaryCallback extends ApiCallback {
	final CommisionFragment fragment;

	SummaryCallback(CommisionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(JSONObject data) {
		fragment.showSummary(data);
	}
}
