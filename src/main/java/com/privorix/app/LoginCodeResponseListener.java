/*
 * Handles the JSON reply to a code-login request from LoginActivityCode. On success it records the
 * login, returns an OK result and closes the screen; otherwise it toasts the server message.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.Response;
import com.privorix.app.login.LoginLogic;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCodeResponseListener implements Response.Listener {

    final LoginActivityCode activity;

    LoginCodeResponseListener(LoginActivityCode activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }


    public void handleResponse(JSONObject obj) {
        // The progress dialog is dismissed first, so it closes even when the error field is
        // missing and getInt throws the JSONException caught below.
        activity.progressDialog.dismiss();
        Log.debug(activity.tag3, "onResponse() " + obj.toString());
        try {
            if (obj.getInt("error") == -1) {
                LoginLogic.login(activity.context, obj);
                Intent mIntent = new Intent();
                mIntent.putExtra("isLogin", true);
                // The result is set before finish so the caller receives isLogin=true.
                // MainActivity is started only when the launching intent carried needGoMain.
                activity.setResult(Activity.RESULT_OK, mIntent);

                boolean needGoMain = activity.getIntent().getBooleanExtra("needGoMain", false);

                if (needGoMain) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
            } else {
                ViewUtil.showToast(obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
