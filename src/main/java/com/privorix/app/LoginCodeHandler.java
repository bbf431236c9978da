/*
 * Shows the msg field of the JSONObject carried in msg.obj as a toast. A null object shows
 * nothing, and the error code is not checked.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class LoginCodeHandler extends Handler {
    final LoginActivityCode activity;

    LoginCodeHandler(LoginActivityCode activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject jobj = (JSONObject) msg.obj;
        if (jobj != null) {
            ViewUtil.showToast(jobj.optString("msg"));
        }
    }
}
