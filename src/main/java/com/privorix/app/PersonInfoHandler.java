/*
 * Shows the user's profile in PersonInfoActivity from the JSON text in msg.obj, masking the phone,
 * email, real name and ID number. It then parses the same JSON into a User and stores its userId
 * and the IsOpenEscrow flag in AppPreferences. Nothing happens unless SafeJsonObject.isError()
 * returns true.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.bean.User;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.SafeJsonObject;

class PersonInfoHandler extends Handler {
    final PersonInfoActivity activity;

    PersonInfoHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        SafeJsonObject sjo;
        try {
            if (msg.obj != null) {
                sjo = new SafeJsonObject(msg.obj.toString());
                if (sjo.isError()) {
                    activity.findTextView(R.id.tv_phone).setText(
                            AppUtils.maskPhone(sjo.optString(
                                    "mobile")));
                    activity.findTextView(R.id.tv_email).setText(
                            AppUtils.maskEmail(sjo.optString("email")));

                    // The real name is shown with its first character replaced by *; for example,
                    // a three-character name becomes * plus its last two characters. Empty values,
                    // null and the literal text null are skipped.
                    if (sjo.optString("realName") != null
                            && !"".equals(sjo.optString("realName"))
                            && !"null".equals(sjo.optString("realName"))) {
                        activity.findTextView(R.id.tv_realName).setText("*"
                                + sjo.optString("realName").substring(1));
                    }
                    if ((sjo.optString("idNo")) != null
                            && !"".equals(sjo.optString("idNo"))) {
                        activity.findTextView(R.id.tv_identifier).setText(
                                AppUtils.maskIdNumber(sjo.optString(
                                        "idNo")));
                    }

						/* 解析成一个对象 */
                    activity.user = AppUtils.parseJsonInBean(sjo, new User());
						/* 设置是否开通第三方托管 */
                    AppPreferences.putString("userId",activity.user.userId );
                    // The catch covers the whole block, so if getBoolean throws here, the views
                    // and the userId set above stay as written.
                    AppPreferences.putBoolean("IsOpenEscrow",sjo.getBoolean("IsOpenEscrow"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
