package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

/**
 * Opens the password-setting screen once the SMS step succeeds.
 */
class SettingPwdRedirectHandler extends Handler {
    final RegisterActivity activity;
    
    SettingPwdRedirectHandler(RegisterActivity registerActivity) {
        super();
        activity = registerActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        if (result != null) {
            // Only the "-1" string counts as success; a missing error gives "". RegisterResponseListener
            // has already closed the loading dialog before the code was asked for.
            if ("-1".equals(result.optString("error"))) {
                activity.loadingDialog.dismiss();
                Intent i = new Intent(activity, SettingPwdActivity.class);
                // savedState is the Bundle filled by RegisterResponseListener before sendSmsCode.
                i.putExtras(activity.savedState);
                activity.startActivityForResult(i, Activity.RESULT_CANCELED);
            }
            // The message toast shows on both success and failure.
            ViewUtil.showToast(result.optString("msg"));
        }
    }
}
