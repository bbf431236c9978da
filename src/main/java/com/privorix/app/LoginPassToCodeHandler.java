/*
 * Handles a reply for LoginActivityPass and always dismisses the progress dialog first. When error
 * is -1 it opens LoginActivityCode for a result with request code 0, passing the activity's phone.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.ActivityNavigator;
import com.quanotix.utils.ViewUtil;

import java.util.HashMap;

import org.json.JSONObject;

class LoginPassToCodeHandler extends Handler {
    final LoginActivityPass activity;

    LoginPassToCodeHandler(LoginActivityPass activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        JSONObject jobj = (JSONObject) msg.obj;
        if (jobj != null) {
            if ("-1".equals(jobj.optString("error"))) {
                HashMap<String, Object> maps = new HashMap<String, Object>();
                maps.put("phone", activity.phone);
                ActivityNavigator.startActivityForResult(activity, LoginActivityCode.class, 0,
                        maps);
            }
            // Shown whether or not the switch happened, so the server message is seen in both
            // cases.
            ViewUtil.showToast(jobj.optString("msg"));
        }
    }
}
