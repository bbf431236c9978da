/*
 * Handles a reply for LoginActivityPass and always dismisses the progress dialog first. When error
 * is -1 it opens SettingFindPwdActivity, passing the activity's phone as name and status 0.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.ActivityNavigator;
import com.quanotix.utils.ViewUtil;

import java.util.HashMap;

import org.json.JSONObject;

class LoginPassHandler extends Handler {
    final LoginActivityPass activity;

    LoginPassHandler(LoginActivityPass activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog.dismiss();
        JSONObject jobj = (JSONObject) msg.obj;
        if (jobj != null) {
            // optString also turns a numeric -1 into "-1", so both forms match. The toast below is
            // shown on success and failure alike.
            if ("-1".equals(jobj.optString("error"))) {
                HashMap<String, Object> maps = new HashMap<String, Object>();
                maps.put("name", activity.phone);
                maps.put("status", 0);
                ActivityNavigator.startActivity(activity, SettingFindPwdActivity.class, maps);
            }
            ViewUtil.showToast(jobj.optString("msg"));
        }
    }
}
