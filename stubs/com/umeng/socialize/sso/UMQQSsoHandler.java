/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize, only ever shipped as jars, no registry
 * serves it): a plain share service that records what was shared and reports success, or cancel
 * when the platform has no registered handler, to the listener.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    protected SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
