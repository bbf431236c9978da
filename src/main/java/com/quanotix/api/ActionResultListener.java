/*
 * Handles the reply to postActionWithIds: error -1 sends an empty message with what 0 to the
 * handler when one exists, and any other code toasts the reply's msg.
 */
package com.quanotix.api;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ActionResultListener implements Response.Listener {
    final Handler handler;
    final Context context;

    ActionResultListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // Volley must deliver a JSONObject here, otherwise the cast throws ClassCastException.
        handleResult((JSONObject) response);
    }

    public void handleResult(JSONObject json) {
        Log.debug(AccountApi.TAG, json.toString());

        try {
            if (json.getInt("error") == -1) {
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            } else {
                ViewUtil.showToast(context, json.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing field only prints the trace; nothing is sent or shown.
            e.printStackTrace();
        }
    }
}
