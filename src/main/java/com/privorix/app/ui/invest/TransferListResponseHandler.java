/*
 * Handles a successful transfer list page. The "list" entries are parsed into the activity's
 * pageBean as DebtsSummaryBean objects and shown as the adapter's debts section, with the product
 * and custom sections emptied.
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

final class TransferListResponseHandler extends JsonResponseListener {
	final TransferListActivity activity;

	TransferListResponseHandler(TransferListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onSuccess(JSONObject json) {
		List<DebtsSummaryBean> products = null;
		try {
			activity.pageBean.setPageData(json, DebtsSummaryBean.class,
					"list");
			products = activity.pageBean.list;
			ViewUtil.setRefreshTime(activity.refreshList);
		} catch (JSONException e) {
			Log.e(activity.tag, e.toString());
		}
		// Both pull indicators stop whether or not parsing threw. After a JSONException the list
		// stays null and the adapter keeps its previous rows.
		activity.refreshList.onPullUpRefreshComplete();
		activity.refreshList.onPullDownRefreshComplete();
		Log.d(activity.tag, "List: " + products);
		if (products == null) {
			return;
		}
		activity.adapter.refreshData(new ArrayList<ProductSummaryBean>(),
				products, new ArrayList<ProductSummaryBean>());
	}
}
