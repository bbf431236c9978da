/*
 * Handles a password-change reply for LoginPwdMofifyActivity. On error code -1 it opens
 * StatusActivity for a result with request code 0, passing status 7 in a Bundle; otherwise it
 * toasts the server message.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class PwdModifyHandler extends Handler {
    final LoginPwdMofifyActivity activity;

    PwdModifyHandler(LoginPwdMofifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null msg.obj is ignored, so nothing is shown.
        JSONObject jobj = (JSONObject) msg.obj;
        if (jobj != null) {
            if (JsonUtil.getErrorCode(jobj) == -1) {
                Intent intent = new Intent(activity.context, StatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 7);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, 0);
            } else {
                ViewUtil.showToast(JsonUtil.getMsg(jobj));
            }
        }
    }
}
