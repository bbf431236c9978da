package com.privorix.app.ui.more;

import android.app.Dialog;

import com.privorix.app.net.ApiCallback;

import com.privorix.app.common.UserSession;
import com.privorix.app.db.DbManager;
import com.privorix.app.login.UserLoginInfo;
import com.privorix.app.store.ProfileStore;
import com.quanotix.util.ToastUtil;

import org.json.JSONObject;

/**
 * Reply to the set-password request "6". On success the logged-in user's stored login info
 * takes the new encrypted password and is marked as having one, and the page closes.
 */
final class SetPwdResponseListener extends ApiCallback {
    final SetPwdActivity activity;
    final Dialog dialog;

    SetPwdResponseListener(SetPwdActivity activity, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        dialog.dismiss();
        ToastUtil.show(response.optString("msg"));
        if (UserSession.getInstance().isLoggedIn()) {
            UserLoginInfo info = ProfileStore.getInstance(activity).getUserInfo(UserSession.getInstance().getUsername());
            if (info != null) {
                info.setPwd(activity.encryptedPwd);
                info.setHasPassword(true);
                DbManager.getInstance(activity).saveUserInfo(info);
            }
        }
        activity.finish();
    }

    @Override
    protected void onFailure(int code, String msg) {
        dialog.dismiss();
        super.onFailure(code, msg);
    }
}
