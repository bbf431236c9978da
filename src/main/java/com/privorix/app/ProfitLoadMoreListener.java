/*
 * Handles a load-more reply for ProfitActivity. -1 advances page.currPage and passes the reply to
 * handleRecords. -2 sets needReload and shows a LoginRequiredDialog as loader. Other codes toast
 * the message.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class ProfitLoadMoreListener implements Response.Listener {

    final ProfitActivity activity;

    ProfitLoadMoreListener(ProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jobj) {
        if (jobj != null) {
            if (JsonUtil.getErrorCode(jobj) == -1) {
                activity.page.currPage++;
                activity.handleRecords(jobj);
            } else if (JsonUtil.getErrorCode(jobj) == -2) {
                activity.needReload = true;
                activity.loader = new LoginRequiredDialog(activity.context, R.style.netLoadingDialog);
                activity.loader.show();
            } else {
                ViewUtil.showToast(jobj.optString("msg"));
            }
            // Records are handled only on success, but pull-up loading ends for every non-null
            // reply.
            activity.pullListView.onPullUpRefreshComplete();
        }
    }
}
