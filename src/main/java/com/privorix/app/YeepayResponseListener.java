/*
 * Handles the Volley reply to a request sent from RegisterActivity. A negative error shows msg in
 * a dialog. Otherwise WebViewActivity opens with the req, url and sign fields and the trimmed
 * phone, under request code 88.
 */
package com.privorix.app;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.privorix.app.manage.ActivityNavigator;

import org.json.JSONObject;

class YeepayResponseListener implements Response.Listener {
    final RegisterActivity activity;
    
    YeepayResponseListener(RegisterActivity register) {
        super();
        activity = register;
    }
    
    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        handleYeepayResponse(jsonObject);
    }
    
    public void handleYeepayResponse(JSONObject reponse) {
        activity.loadingDialog.dismiss();
        try {
            // optInt returns 0 for a missing or non-numeric error, which counts as success. Only
            // negative codes such as -1 take the dialog path, and absent string fields reach
            // WebViewActivity as empty strings.
            if (reponse.optInt("error") < 0) {
                Log.d("sendProcessToYeepay", "line--450:error -1");
                if (reponse.has("msg")) {
                    ActivityNavigator.showDialog(activity.activity, null, reponse.getString("msg"));
                }
            } else {
                Intent i = WebViewActivity.createIntent(activity.activity, reponse.optString("req"),
                        reponse.optString("url"), reponse.optString("sign"), 1);
                i.putExtra("phone", activity.phoneEdit.getText().toString().trim());
                activity.activity.startActivityForResult(i, 88);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
