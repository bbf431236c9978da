/*
 * Handles the reply to a find-password request from the password management screen. It closes the
 * loading dialog. When error reads as "-1", it also opens SettingFindPwdActivity with the saved
 * userName preference as the name extra.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class FindPwdRedirectHandler extends Handler {
    final PwdManageActivity activity;
    
    FindPwdRedirectHandler(PwdManageActivity pwdManageActivity) {
        super();
        activity = pwdManageActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // This is dismissed before the null check, so the dialog closes even when no reply object
        // arrives.
        activity.loadingDialog.dismiss();
        JSONObject result = (JSONObject) msg.obj;
        if (result != null) {
            if ("-1".equals(result.optString("error"))) {
                Intent i = new Intent(activity.context, SettingFindPwdActivity.class);
                i.putExtra("name", AppPreferences.getString("userName"));
                activity.startActivity(i);
            }
            // The msg toast appears for success and failure alike.
            ViewUtil.showToast(result.optString("msg"));
        }
    }
}
