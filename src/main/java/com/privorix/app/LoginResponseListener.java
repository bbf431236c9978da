/*
 * Handles the reply to the first login step for LoginActivity by routing on the error field. 1
 * opens code login and 2 opens password login, both for a result with request code 0; any other
 * value toasts the server message.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.privorix.app.manage.ActivityNavigator;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener implements Response.Listener {

    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }


    public void handleResponse(JSONObject obj) {
        activity.progressDialog.dismiss();
        Log.debug(activity.tag2, "onResponse() " + obj.toString());
        try {
            HashMap<String, Object> maps = new HashMap<String, Object>();
            // The phone is read from the edit field when the reply arrives, not when the request
            // was sent.
            maps.put("phone", activity.phoneEdit.getText().toString());
            android.util.Log.i("登录第一步，手机号码", activity.phoneEdit.getText().toString());
            // A missing or non-numeric error field throws JSONException, which is only printed.
            if (obj.getInt("error") == 1) {
                ActivityNavigator.startActivityForResult(activity, LoginActivityCode.class, 0, maps);// 验证码登录
            } else if (obj.getInt("error") == 2) {


                ActivityNavigator.startActivityForResult(activity, LoginActivityPass.class, 0, maps);//密码登录
            } else {
                ViewUtil.showToast(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
