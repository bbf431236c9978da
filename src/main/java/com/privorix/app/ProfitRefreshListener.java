/*
 * Handles a refresh reply for ProfitActivity. -1 resets page.currPage to 1, stamps the
 * last-updated label using timeFormat and passes the reply to handleRecords. -2 sets needReload
 * and shows a LoginRequiredDialog. Other codes toast the message.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.util.Date;

import org.json.JSONObject;

class ProfitRefreshListener implements Response.Listener {

    final ProfitActivity activity;

    ProfitRefreshListener(ProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jobj) {
        if (jobj != null) {
            if (JsonUtil.getErrorCode(jobj) == -1) {
                activity.page.currPage = 1;
                activity.pullListView.setLastUpdatedLabel(activity.timeFormat.format(new Date()));
                activity.handleRecords(jobj);
            } else if (JsonUtil.getErrorCode(jobj) == -2) {
                activity.needReload = true;
                activity.loader = new LoginRequiredDialog(activity.context, R.style.netLoadingDialog);
                activity.loader.show();
            } else {
                ViewUtil.showToast(jobj.optString("msg"));
            }
            // Pull-down completion runs for any non-null reply; a null reply leaves the list
            // refreshing.
            activity.pullListView.onPullDownRefreshComplete();
        }
    }
}
