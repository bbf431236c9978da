/*
 * Takes a successful JSON reply to an update request and hands it, with the settings screen's
 * context, to AppUpdateManager.checkUpdate for handling.
 */
package com.privorix.app;

import com.privorix.app.manage.AppUpdateManager;
import com.privorix.app.net.JsonResponseListener;

import org.json.JSONObject;

class AppUpdateCheckCallback extends JsonResponseListener {
    final SetingActivity activity;
    
    AppUpdateCheckCallback(SetingActivity setingActivity) {
        activity = setingActivity;
    }
    
    @Override
    protected void onSuccess(JSONObject response) {
        AppUpdateManager.checkUpdate(activity.context, response);
    }
}
