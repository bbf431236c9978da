/*
 * Handles the first-page response. On error code -1 it resets paging to page 1, stamps the refresh
 * time and passes the data to handleAssets; on -2 it shows a login-required dialog; any other code
 * shows the server message.
 */
package com.privorix.app.assets;

import com.android.volley.Response;
import com.privorix.app.LoginRequiredDialog;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.util.Date;

import org.json.JSONObject;

class FirstPageListener implements Response.Listener<JSONObject> {

	final AccountAssetsFragment fragment;

	FirstPageListener(AccountAssetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleResponse(jsonObject);
	}

	public void handleResponse(JSONObject jsonObject) {
		if (jsonObject != null) {
			if (JsonUtil.getErrorCode(jsonObject) == -1) {
				fragment.page.currPage = 1;
				fragment.pullListView.setLastUpdatedLabel(fragment.dateFormat
						.format(new Date()));
				fragment.handleAssets(jsonObject);
			} else if (JsonUtil.getErrorCode(jsonObject) == -2) {
				fragment.loadingDialog = new LoginRequiredDialog(
						fragment.context, R.style.netLoadingDialog);
				fragment.loadingDialog.show();
			} else {
				ViewUtil.showToast(jsonObject.optString("msg"));
			}
			// Ends the pull-down indicator for every non-null response, whatever its code.
			fragment.pullListView.onPullDownRefreshComplete();
		}
	}

}
