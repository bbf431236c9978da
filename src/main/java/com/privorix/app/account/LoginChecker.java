/*
 * Guards actions that need a session. A caller goes ahead only on true; on false the login screen
 * has already been started and the caller should stop.
 */
package com.privorix.app.account;

import android.app.Activity;

import com.privorix.app.LoginActivity;
import com.privorix.app.common.UserSession;

/**
 * 需要登录的操作前检查登录状态。
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    /** 已登录返回 true；未登录时打开登录界面并返回 false */
    public static boolean checkLogin(Activity activity) {
        if (UserSession.getInstance().isLoggedIn())
            return true;
        activity.startActivity(LoginActivity.createIntent(activity));
        return false;
    }
}
