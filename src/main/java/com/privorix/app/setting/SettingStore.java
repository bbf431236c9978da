/*
 * Reads and saves one UserSetting for each user name.
 */
package com.privorix.app.setting;

/**
 * 用户设置的存取。
 */
public interface SettingStore {

    UserSetting getSetting(String user);

    void saveSetting(UserSetting setting);
}
