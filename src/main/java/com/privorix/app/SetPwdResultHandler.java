/*
 * Completes registration on SettingPwdActivity. On error -1 it stores the name extra as userName
 * and the reply's sign as autoLoginSign. It then opens RegisterSuccActivity with phone and isips
 * set to false, and returns RESULT_OK with a msg extra before finishing. Other codes show msg as a
 * toast.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SetPwdResultHandler extends Handler {
    final SettingPwdActivity activity;
    
    SetPwdResultHandler(SettingPwdActivity settingPwdActivity) {
        super();
        activity = settingPwdActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        // the response carries the auto-login sign, so only the message is logged
        Log.d("SettingPwdActivity 注册", result.optString("msg"));
        try {
            if (result.getInt("error") == -1) {
                AppPreferences.putString("userName", activity.extras.getString("name"));
                // getString throws when sign is absent, after userName has already been stored.
                // The catch below only prints the error, and nothing is opened.
                AppPreferences.putString("autoLoginSign", result.getString("sign"));
                Bundle b = new Bundle();
                b.putString("phone", activity.extras.getString("name"));
                b.putBoolean("isips", false);
                Intent statusIntent = new Intent(activity, RegisterSuccActivity.class);
                statusIntent.putExtras(b);
                activity.startActivity(statusIntent);
                // The result goes back to the caller; RegisterActivity starts this screen for a
                // result.
                Intent i = new Intent();
                i.putExtra("msg", "注册成功");
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            } else {
                ViewUtil.showToast(result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
