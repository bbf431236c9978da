/*
 * Handles a next-page, pull-up records reply. pageNo advances and records are bound only when the
 * error is -1 and totalNumInvestRecord is above zero. Error -2 shows the login-required dialog,
 * and anything else shows msg as a toast.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class RecordPageListener implements Response.Listener<JSONObject> {
    final AssetsRecordActivity activity;

    RecordPageListener(AssetsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A successful reply with totalNumInvestRecord 0 falls through to the toast branch,
        // leaving pageNo unchanged.
        if (JsonUtil.getErrorCode(response) == -1 && JsonUtil.getInt(response, "totalNumInvestRecord") > 0) {
            ++activity.pageNo;
            activity.bindRecords(response);
        } else if (JsonUtil.getErrorCode(response) == -2) {
            activity.helper = new LoginRequiredDialog(activity.context, R.style.netLoadingDialog);
            activity.helper.show();
        } else {
            ViewUtil.showToast(response.optString("msg"));
        }
        activity.pullListView.onPullUpRefreshComplete();
    }
}
