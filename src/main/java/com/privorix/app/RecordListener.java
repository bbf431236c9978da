/*
 * Handles a first-page, pull-down records reply. Error -1 resets pageNo to 1, binds the records
 * and stamps the refresh label with the current time. Error -2 shows a login-required dialog kept
 * in activity.helper, and other codes show the server message as a toast.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import java.util.Date;

import org.json.JSONObject;

class RecordListener implements Response.Listener<JSONObject> {
    final AssetsRecordActivity activity;

    RecordListener(AssetsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (JsonUtil.getErrorCode(response) == -1) {
            activity.pageNo = 1;
            activity.bindRecords(response);
            activity.pullListView.setLastUpdatedLabel(activity.dateFormat.format(new Date()));
        } else if (JsonUtil.getErrorCode(response) == -2) {
            activity.helper = new LoginRequiredDialog(activity.context, R.style.netLoadingDialog);
            activity.helper.show();
        } else {
            ViewUtil.showToast(response.optString("msg"));
        }
        // Ends the pull-down indicator whatever the code.
        activity.pullListView.onPullDownRefreshComplete();
    }
}
