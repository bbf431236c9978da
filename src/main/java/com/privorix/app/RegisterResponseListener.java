/*
 * Handles the Volley reply to the registration pre-check on RegisterActivity. On error -1 it fills
 * savedState from the reply plus the trimmed phone, then requests an SMS code. On -3 it shows msg
 * as a toast, and any other code is ignored.
 */
package com.privorix.app;

import android.os.Bundle;

import com.android.volley.Response;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseListener implements Response.Listener {
    final RegisterActivity activity;
    
    RegisterResponseListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        handleRegisterResponse(jsonObject);
    }
    
    public void handleRegisterResponse(JSONObject jsonObject) {
        // This is closed before the null check, so the dialog also goes away for a null reply.
        activity.loadingDialog.dismiss();
        if (jsonObject != null) {
            try {
                if (jsonObject.getInt("error") == -1) {
                    // savedState must be complete before sendSmsCode, because
                    // SettingPwdRedirectHandler later passes this bundle as extras to
                    // SettingPwdActivity.
                    activity.savedState = new Bundle();
                    activity.savedState.putBoolean("isFindPwd", false);
                    activity.savedState.putString("referrerName", jsonObject.getString("referrerName"));
                    activity.savedState.putString("name", jsonObject.getString("name"));
                    activity.savedState.putString("referrerId", jsonObject.getString("referrerId"));
                    activity.savedState.putString("phone", activity.phoneEdit.getText().toString().trim());
                    activity.sendSmsCode();
                }
                else if (jsonObject.getInt("error") == -3) {
                    ViewUtil.showToast(jsonObject.getString("msg"));
                }
            }
            catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }
    }
}
