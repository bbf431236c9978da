/*
 * Handles the reply to queryPhone and queryEmail. On error -1 it packs the boolean status and
 * either the phone number or the email address, chosen by phoneMode, into a Bundle under status
 * and PhoMail, then sends it to the handler. Any other code toasts the reply's msg.
 */
package com.quanotix.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class PhoneEmailStatusListener implements Response.Listener {
    final Handler handler;
    final boolean phoneMode;
    final Context context;

    PhoneEmailStatusListener(Handler handler, boolean phoneMode, Context context) {
        this.handler = handler;
        this.phoneMode = phoneMode;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        handlePhoneEmailStatus((JSONObject) response);
    }

    public void handlePhoneEmailStatus(JSONObject json) {
        Log.debug(AccountApi.TAG, "\u624b\u673a\u72b6\u6001" + json.toString());

        try {
            if (json.getInt("error") == -1) {
                // With no handler, a successful reply is dropped silently.
                if (handler != null) {
                    // The message keeps what 0; only the bundle carries the data.
                    Message msg = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("status", json.getBoolean("status"));
                    if (phoneMode) {
                        bundle.putString("PhoMail", "" + json.getString("phoneNum"));
                    } else {
                        bundle.putString("PhoMail", "" + json.getString("emailaddress"));
                    }
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            } else {
                ViewUtil.showToast(context, json.getString("msg"));
            }
        } catch (JSONException e) {
            // A missing status, phoneNum or emailaddress field ends here before any message is
            // sent.
            e.printStackTrace();
        }
    }
}
