/*
 * Handles a refresh reply for the activity list of MessageActivity. -1 resets activityMessages to
 * page 1 and stamps the last-updated label. -2 sets needRefresh and shows a LoginRequiredDialog.
 * Any other code toasts the message.
 */
package com.privorix.app;

import android.widget.Toast;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.privorix.wyxt.R;

import java.util.Date;

import org.json.JSONObject;

class MessageRefreshListener implements Response.Listener {

    final MessageActivity activity;

    MessageRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject jobj) {
        if (jobj != null) {
            if (JsonUtil.getErrorCode(jobj) == -1) {
                MessageActivity.activityMessages.currPage = 1;
                activity.activityListView.setLastUpdatedLabel(activity.dateFormat.format(new Date()));
            } else if (JsonUtil.getErrorCode(jobj) == -2) {
                activity.needRefresh = true;
                activity.loginDialog = new LoginRequiredDialog(activity.context2, R.style.netLoadingDialog);
                activity.loginDialog.show();
            } else {
                Toast.makeText(activity, JsonUtil.getMsg(jobj), Toast.LENGTH_LONG).show();
            }
            // Every non-null reply reaches the activity. Pull-down completion follows regardless
            // of the code, so the list stops refreshing.
            activity.handleResponse(jobj);
            activity.activityListView.onPullDownRefreshComplete();
        }
    }
}
