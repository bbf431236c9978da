/*
 * Holds one user's settings. The user name and the gesture flag are set only through the
 * constructor, while the push and don't-prompt-again flags can also be changed through setters.
 * The object is stored and read as a whole through SettingStore.
 */
package com.privorix.app.setting;

/**
 * 一个用户的设置：推送、手势密码、不再提示设置手势密码。
 */
public class UserSetting {
    private final String user;
    private boolean pushEnabled;
    /**
     * No setter exists, so a changed gesture state needs a new UserSetting.
     */
    private boolean gesturePwdEnabled;
    private boolean notPrompt;

    public UserSetting(String user, boolean pushEnabled, boolean gesturePwdEnabled, boolean notPrompt) {
        this.user = user;
        this.pushEnabled = pushEnabled;
        this.gesturePwdEnabled = gesturePwdEnabled;
        this.notPrompt = notPrompt;
    }

    public String getUser() {
        return user;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isGesturePwdEnabled() {
        return gesturePwdEnabled;
    }

    public boolean isNotPrompt() {
        return notPrompt;
    }

    public void setNotPrompt(boolean notPrompt) {
        this.notPrompt = notPrompt;
    }
}
