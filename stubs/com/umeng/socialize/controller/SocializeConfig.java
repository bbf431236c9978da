/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, only ever shipped as jars, no registry
 * serves it): a plain share service that records what was shared and reports success, or cancel
 * when the platform has no registered handler, to the listener.
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class SocializeConfig {
    private static final Set<SHARE_MEDIA> platforms = EnumSet.noneOf(SHARE_MEDIA.class);
    private boolean showToast = true;

    public static void addPlatform(SHARE_MEDIA platform) {
        platforms.add(platform);
    }

    static boolean hasPlatform(SHARE_MEDIA platform) {
        return platforms.contains(platform);
    }

    public void closeToast() {
        showToast = false;
    }

    public boolean isShowToast() {
        return showToast;
    }
}
