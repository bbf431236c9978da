/*
 * Handles the reply to a password reset on SettingFindPwdActivity. On error -1 it saves the name
 * extra as userName and tells LoginLogic the current user's password changed to
 * activity.newPassword. It then opens StatusActivity with phone and isips set to false, and
 * finishes with RESULT_OK. Other codes show msg as a toast.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.privorix.app.bean.User;
import com.privorix.app.login.LoginLogic;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdResultHandler extends Handler {
    final SettingFindPwdActivity activity;
    
    ResetPwdResultHandler(SettingFindPwdActivity settingFindPwdActivity) {
        super();
        activity = settingFindPwdActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        JSONObject result = (JSONObject) msg.obj;
        try {
            if (result.getInt("error") == -1) {
                Log.i("设置密码成功", "name:" + activity.extras.getString("name"));
                AppPreferences.putString("userName", activity.extras.getString("name"));
                // This needs a current user on BaseApplication, because getUsername is called on
                // whatever getCurrentUser returns.
                User user=((BaseApplication)activity.getApplication()).getCurrentUser();
                LoginLogic.handlePwdChanged(activity.context, user.getUsername(),activity.newPassword);
                Bundle b = new Bundle();
                b.putString("phone", activity.extras.getString("name"));
                b.putBoolean("isips", false);
                Intent statusIntent = new Intent(activity, StatusActivity.class);
                statusIntent.putExtras(b);
                activity.startActivity(statusIntent);
                Intent i = new Intent();
                i.putExtra("msg", "注册成功");
                activity.setResult(Activity.RESULT_OK, i);
                activity.finish();
            } else {
                ViewUtil.showToast(result.getString("msg"));
            }
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
