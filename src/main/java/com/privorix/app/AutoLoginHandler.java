/*
 * Handles the server's reply to an automatic login on the registration success screen; the reply
 * arrives as a JSONObject in Message.obj. On error code -1 it records the login through LoginLogic
 * and marks that the account centre should open next. It then returns RESULT_OK with isLogin to
 * the caller and starts MainActivity. Any other code shows the server's msg as a toast.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.privorix.app.login.LoginLogic;
import com.privorix.app.manage.JsonUtil;
import com.quanotix.utils.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

class AutoLoginHandler extends Handler {
    final RegisterSuccActivity activity;

    AutoLoginHandler(RegisterSuccActivity registerSuccActivity) {
        super();
        activity = registerSuccActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        JSONObject jsonObject = (JSONObject) msg.obj;
        Log.i("regsucc", "自动登录:" + jsonObject.toString());
        if (JsonUtil.getErrorCode(jsonObject) == -1) {
            LoginLogic.login(activity.context, jsonObject);
            // 登录成功后自动进入账户中心
            if (activity.getIntent().getBooleanExtra("gotoAccount", true)) {
                AppPreferences.putBoolean("gotoAccount", true);
            }
            Intent i = new Intent();
            i.putExtra("isLogin", true);
            activity.setResult(Activity.RESULT_OK, i);
            Intent gestureIntent = new Intent(activity,MainActivity.class);
            activity.startActivity(gestureIntent);
            activity.finish();
        } else {
            try {
                Toast.makeText(activity.context, jsonObject.getString("msg"),
                        Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs after both branches, so the screen also closes after a failed login, right
        // after the toast.
        activity.finish();
    }
}
