/*
 * Handles the reply to querySecurityStatus: on error -1 it sends the handler a message whose obj
 * is the reply's questionStatus as a boxed Boolean, and otherwise it toasts the reply's msg.
 */
package com.quanotix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class SecurityQuestionListener implements Response.Listener {
    final Handler handler;
    final Context context;

    SecurityQuestionListener(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        handleSecurityStatus((JSONObject) response);
    }

    public void handleSecurityStatus(JSONObject json) {
        Log.debug(AccountApi.TAG, "\u5b89\u5168\u95ee\u9898\u72b6\u6001" + json.toString());

        try {
            if (json.getInt("error") == -1) {
                Message msg = new Message();
                msg.obj = json.getBoolean("questionStatus");
                // The handler must be non-null here, or a successful reply throws
                // NullPointerException; what stays 0.
                handler.sendMessage(msg);
            } else {
                ViewUtil.showToast(context, json.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing questionStatus or msg field only prints the trace.
            e.printStackTrace();
        }
    }
}
