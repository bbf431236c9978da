package com.privorix.app.ui.more;

import android.app.Dialog;

import com.privorix.app.net.ApiCallback;
import com.quanotix.utils.AppPreferences;

import org.json.JSONObject;

/**
 * Reply to the SMS code request "4". On success the send time is stored, so the cooldown
 * survives the page, and the countdown starts. A refusal shows the server's message.
 */
final class SendCodeResponseListener extends ApiCallback {
    private static final long COUNTDOWN_MILLIS = 60 * 1000L;
    final SetPwdActivity activity;
    final Dialog dialog;

    SendCodeResponseListener(SetPwdActivity activity, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        dialog.dismiss();
        AppPreferences.putLong("lastsend", System.currentTimeMillis());
        activity.startCountdown(COUNTDOWN_MILLIS);
    }

    @Override
    protected void onFailure(int code, String msg) {
        dialog.dismiss();
        super.onFailure(code, msg);
    }
}
