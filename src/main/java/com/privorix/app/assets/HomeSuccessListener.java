/*
 * Success path of the home request: a reply judged a success is passed as text to renderHome, and
 * one judged a failure gets the parent's handling and then ends the pull-down refresh.
 */
package com.privorix.app.assets;

import com.privorix.app.net.JsonResponseListener;

import org.json.JSONObject;

class HomeSuccessListener extends JsonResponseListener {
	final HomeFragment owner;

	HomeSuccessListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		owner.renderHome(json.toString());
	}

	@Override
	protected void onFailure(JSONObject json) {
		super.onFailure(json);
		owner.refreshListView.onPullDownRefreshComplete();
	}
}
