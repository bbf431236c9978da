/*
 * Fills the registration screen from a posted JSON reply. It parses the text of msg.obj into a
 * SafeJsonObject. When isError() is true, it maps the object into a User, stores IsOpenEscrow in
 * preferences and fills an empty phone field with the mobile value. Any exception, including one
 * from a null msg.obj, only prints a stack trace.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.privorix.app.bean.User;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.SafeJsonObject;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class YeeRegisterHandler extends Handler {
    final YeeRegisterActivity activity;

    YeeRegisterHandler(YeeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            SafeJsonObject json = new SafeJsonObject(msg.obj.toString());
            AppUtils.printJson((JSONObject) json, activity.TAG);
            if (json.isError()) {
                activity.user = AppUtils.parseJsonInBean(json, new User());
                AppPreferences.putBoolean("IsOpenEscrow", json.getBoolean("IsOpenEscrow"));
                // Writes the mobile number only when the field is empty, so text the user typed is
                // kept.
                if (ViewUtil.isTextViewEmpty((TextView) activity.phoneText)) {
                    activity.phoneText.setText(json.getString("mobile"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
