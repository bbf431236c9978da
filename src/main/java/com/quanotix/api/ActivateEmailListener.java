/*
 * Handles the reply to sendActivationEmail: error -1 opens an alert with a fixed message and one
 * button that only dismisses it, and any other code toasts the reply's msg.
 */
package com.quanotix.api;

import android.app.AlertDialog;
import android.content.Context;

import com.android.volley.Response;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class ActivateEmailListener implements Response.Listener {
    final Context context;

    ActivateEmailListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        handleActivateResponse((JSONObject) response);
    }

    public void handleActivateResponse(JSONObject json) {
        try {
            if (json.getInt("error") == -1) {
                // The builder needs a context that can host a window, such as an Activity; an
                // application context fails when the dialog is shown.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("\u6fc0\u6d3b\u90ae\u4ef6\u5df2\u53d1\u9001\u81f3\u60a8\u7684\u90ae\u7bb1\uff0c\u8bf7\u70b9\u51fb\u90ae\u4ef6\u4e2d\u7684\u94fe\u63a5\u8fdb\u884c\u6fc0\u6d3b\u3002")
                        .setPositiveButton("\u786e\u5b9a", new DismissClickListener(this));

                builder.show();
            } else {
                ViewUtil.showToast(context, json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
