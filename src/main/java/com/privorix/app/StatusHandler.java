/*
 * On a reply with error code -1, StatusActivity caches the user_list preference into
 * statusMessage, saves user info from the reply and finishes. Other replies leave the screen open
 * with no feedback.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.JsonUtil;

import org.json.JSONObject;

class StatusHandler extends Handler {
    final StatusActivity activity;
    
    StatusHandler(StatusActivity statusActivity) {
        super();
        activity = statusActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        if (JsonUtil.getErrorCode(result) == -1) {
            activity.prefs = activity.getSharedPreferences("user_list", 0);
            activity.statusMessage = activity.prefs.getString("user_list", null);
            activity.saveUserInfo(result);
            activity.finish();
        }
    }
}
