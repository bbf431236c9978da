/*
 * Handles a successful page response for the custom product list. It parses the "list" entries
 * into the activity's pageBean as ProductSummaryBean objects and updates the refresh time. It then
 * shows those entries as the adapter's custom section, with the product and debts sections
 * emptied.
 */
package com.privorix.app.ui.invest;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.privorix.app.bean.DebtsSummaryBean;
import com.privorix.app.bean.ProductSummaryBean;
import com.privorix.app.net.JsonResponseListener;
import com.quanotix.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class CustomListResponseHandler extends JsonResponseListener {
	final CustomListActivity activity;

	CustomListResponseHandler(CustomListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(JSONObject json) {
		List<ProductSummaryBean> products = null;
		try {
			activity.pageBean.setPageData(json, ProductSummaryBean.class, "list");
			products = activity.pageBean.list;
			ViewUtil.setRefreshTime(activity.listView);
		} catch (JSONException e) {
			Log.e(activity.tag, e.toString());
		}
		// Both pull indicators stop even when parsing threw. In that case products stays null and
		// the adapter keeps its previous rows.
		activity.listView.onPullUpRefreshComplete();
		activity.listView.onPullDownRefreshComplete();
		Log.d(activity.tag, "List: " + products);
		if (products == null) {
			return;
		}
		activity.adapter.refreshData(new ArrayList<ProductSummaryBean>(),
				new ArrayList<DebtsSummaryBean>(), products);
	}
}
