/*
 * Handles the login reply after unlocking. On error -1 it copies the saved user_list string from
 * the user_list preferences into lastStatus, then saveLoginInfo stores the new login. Any other
 * code shows the message as a toast. startMain runs in every case, including a null response.
 */
package com.privorix.app;

import android.util.Log;

import com.android.volley.Response;
import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class UnlockResponseListener implements Response.Listener<JSONObject> {
    final UnlockGesturePasswordActivity activity;

    UnlockResponseListener(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            if (JsonUtil.getErrorCode(response) == -1) {
                // Mode 0 is Context.MODE_PRIVATE.
                activity.prefs = activity.getSharedPreferences("user_list", 0);
                activity.lastStatus = activity.prefs.getString("user_list", null);
                activity.saveLoginInfo(response);
                Log.e("UnlockGesturePasswordActivity", "enclosing_method() " + response);
            } else {
                ViewUtil.showToast(JsonUtil.getMsg(response));
            }
        }

        activity.startMain();
    }
}
