/*
 * Handles the investment list's JSON response. Three arrays are parsed into beans, wrapped in a
 * new InvestAdapter bound to the host activity, and set on the fragment's list, replacing any
 * earlier adapter. Then the pull-to-refresh widget is marked finished in both directions and its
 * refresh time is updated.
 */
package com.privorix.app.ui.invest;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.privorix.app.bean.DebtsSummaryBean;
import com.privorix.app.bean.ProductSummaryBean;
import com.privorix.app.net.JsonResponseListener;
import com.quanotix.utils.ViewUtil;

import java.util.List;

import org.json.JSONObject;

class InvestDataCallback extends JsonResponseListener {
    final InvestFragment fragment;

    InvestDataCallback(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(JSONObject json) {
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity for the adapter, so the method returns before the
        // refresh-complete calls.
        if (activity == null){
            Log.e("InvestFragment", "Activity not exists.");
            return;
        }
        try {
            List<ProductSummaryBean> products = JSON.parseArray(json.optString("saleBids"), ProductSummaryBean.class);
            List<DebtsSummaryBean> debtsSummaryBeans = JSON.parseArray(json.optString("transDebts"), DebtsSummaryBean.class);
            List<ProductSummaryBean> customProducts = JSON.parseArray(json.optString("customBids"), ProductSummaryBean.class);
            InvestAdapter adapter = new InvestAdapter(products,debtsSummaryBeans,customProducts, activity);
            adapter.setShowHeaders(true);
            fragment.listView.setAdapter(adapter);
        } catch (JSONException e) {
            Log.e("InvestFragment", "Failed to parse data to lists.");
            e.printStackTrace();
        }
        fragment.pullToRefreshListView.onPullDownRefreshComplete();
        fragment.pullToRefreshListView.onPullUpRefreshComplete();
        ViewUtil.setRefreshTime(fragment.pullToRefreshListView);
    }
}
