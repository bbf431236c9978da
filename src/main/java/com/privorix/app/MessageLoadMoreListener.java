/*
 * Handles a load-more reply for the activity list of MessageActivity. Success advances the shared
 * activityMessages page counter, and failure toasts the server message. Either way the activity
 * processes the JSON before pull-up loading ends.
 */
package com.privorix.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;

import org.json.JSONObject;

class MessageLoadMoreListener implements Response.Listener {

    final MessageActivity activity;

    MessageLoadMoreListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jobj) {
        if (jobj != null) {
            if (JsonUtil.getErrorCode(jobj) == -1) {
                // The page is advanced only on success, so a failed load leaves the counter where
                // it was.
                MessageActivity.activityMessages.currPage++;
            } else {
                Toast.makeText(activity, JsonUtil.getMsg(jobj), Toast.LENGTH_LONG).show();
            }
            activity.handleResponse(jobj);
            if (activity.activityListView.isPullLoading()) {
                activity.activityListView.onPullUpRefreshComplete();
            }
        }
    }
}
