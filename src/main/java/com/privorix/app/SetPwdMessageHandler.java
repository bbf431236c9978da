/*
 * Shows the msg field of a non-null JSONObject reply on SettingPwdActivity as a toast. optString
 * turns a missing msg into empty text, and null replies show nothing.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class SetPwdMessageHandler extends Handler {
    final SettingPwdActivity activity;
    
    SetPwdMessageHandler(SettingPwdActivity settingPwdActivity) {
        super();
        activity = settingPwdActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        if (result != null) {
            ViewUtil.showToast(result.optString("msg"));
        }
    }
}
