/*
 * Takes a successful product-list response, parses its list array into pageBean, ends both pull
 * animations and hands the rows to the adapter.
 */
package com.privorix.app.ui.invest;

import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.privorix.app.bean.ProductSummaryBean;
import com.privorix.app.net.JsonResponseListener;
import com.quanotix.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class ProductListResponseListener extends JsonResponseListener {

    final ProductListActivity activity;

    ProductListResponseListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        // If parsing fails, list stays null and the adapter keeps its rows.
        List<ProductSummaryBean> list = null;
        try {
            activity.pageBean.setPageData(response, ProductSummaryBean.class,"list");
            list = activity.pageBean.list;
            // Only a response that parsed updates the shown refresh time.
            ViewUtil.setRefreshTime(activity.refreshList);
        } catch (JSONException e) {
            Log.e(activity.TAG, e.toString());
        }
        // Both indicators are closed whether or not parsing worked, so a failed parse does not
        // leave the list in its loading state.
        activity.refreshList.onPullDownRefreshComplete();
        activity.refreshList.onPullUpRefreshComplete();
        Log.d(activity.TAG,"List: " + list);
        if (list == null) {
            return;
        }
        // The adapter's rows are replaced by pageBean.list, so what a further page shows depends
        // on how setPageData fills that list.
        activity.adapter.refreshData(list,new ArrayList<>(), new ArrayList<>());
    }
}
