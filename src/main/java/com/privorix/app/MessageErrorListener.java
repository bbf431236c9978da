/*
 * On a failed Volley request for MessageActivity, reports the error through DataHandler. It then
 * ends pull-down and pull-up loading on both the sys list and the activity list, so neither list
 * is left loading.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class MessageErrorListener implements Response.ErrorListener {

    final MessageActivity activity;

    MessageErrorListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DataHandler.showRequestError(activity, error);
        activity.sysListView.onPullDownRefreshComplete();
        activity.sysListView.onPullUpRefreshComplete();
        activity.activityListView.onPullDownRefreshComplete();
        activity.activityListView.onPullUpRefreshComplete();
    }
}
