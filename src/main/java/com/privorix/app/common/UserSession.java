/*
 * Stateless singleton that reads the current user from BaseApplication on every call, so it
 * reflects setUser and logout at once. The null checks cover a user set to null, in which case the
 * getters give null and the balance gives 0.
 */
package com.privorix.app.common;

import com.privorix.app.BaseApplication;
import com.privorix.app.bean.User;
import com.quanotix.view.GesturePasswordStore;

/**
 * 当前登录用户的会话，读取 BaseApplication 中保存的用户。
 */
public final class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    private UserSession() {
    }

    public static UserSession getInstance() {
        return INSTANCE;
    }

    private User user() {
        // Depends on BaseApplication.onCreate having run, since getInstance is null before that.
        return BaseApplication.getInstance().getCurrentUser();
    }

    public boolean isLoggedIn() {
        User user = user();
        return user != null && user.isLogged();
    }

    /** 未登录时返回 null */
    public String getUserId() {
        User user = user();
        return user == null ? null : user.getId();
    }

    public String getUsername() {
        User user = user();
        return user == null ? null : user.getUsername();
    }

    public double getBalance() {
        User user = user();
        return user == null ? 0 : user.getAvailableBalance();
    }

    /** 当前用户的手势密码，未登录时为 null */
    public GesturePasswordStore getGesturePassword() {
        return BaseApplication.getInstance().getGesturePasswordStore();
    }
}
