/*
 * A single SettingStore built on the application context. Login info comes from DbManager. The
 * push and don't-prompt-again flags live in the app_settings preferences, and the gesture flag
 * goes through AppPreferences. Every key is a fixed prefix followed by the user name, so each
 * user's settings are kept apart.
 */
package com.privorix.app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.privorix.app.db.DbManager;
import com.privorix.app.login.UserLoginInfo;
import com.privorix.app.setting.SettingStore;
import com.privorix.app.setting.UserSetting;
import com.quanotix.utils.AppPreferences;

/**
 * 本地保存的用户资料：登录信息（数据库）与用户设置。
 * 手势密码开关与“不再提示”沿用 AppPreferences 和 app_settings 中已有的键。
 */
public final class ProfileStore implements SettingStore {
    private static final String SETTINGS_NAME = "app_settings";
    private static final String KEY_PUSH = "push_enabled_";
    private static final String KEY_NOT_PROMPT = "not_prompt_gpwd_";
    private static final String KEY_GESTURE = "open_lockGesture_";

    private static ProfileStore instance;
    private final Context context;

    private ProfileStore(Context context) {
        // Keeps only the application context, so the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; later arguments are ignored.
     */
    public static synchronized ProfileStore getInstance(Context context) {
        if (instance == null)
            instance = new ProfileStore(context);
        return instance;
    }

    /** 用户的登录信息，没有时返回 null */
    public UserLoginInfo getUserInfo(String username) {
        return DbManager.getInstance(context).getUserInfo(username);
    }

    private SharedPreferences settings() {
        return context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public UserSetting getSetting(String user) {
        SharedPreferences sp = settings();
        // Missing keys give push on and don't-prompt off. For user "u1", the push key is
        // push_enabled_u1.
        return new UserSetting(user, sp.getBoolean(KEY_PUSH + user, true),
                AppPreferences.getBoolean(KEY_GESTURE + user), sp.getBoolean(KEY_NOT_PROMPT + user, false));
    }

    @Override
    public void saveSetting(UserSetting setting) {
        String user = setting.getUser();
        // Both flags are written in one commit, which is synchronous. The gesture flag is saved
        // separately afterwards.
        settings().edit().putBoolean(KEY_PUSH + user, setting.isPushEnabled())
                .putBoolean(KEY_NOT_PROMPT + user, setting.isNotPrompt()).commit();
        AppPreferences.putBoolean(KEY_GESTURE + user, setting.isGesturePwdEnabled());
    }
}
