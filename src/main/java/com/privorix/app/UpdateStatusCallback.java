/*
 * Sets the settings screen's tv_version_hasNew label from a successful update-check reply. It
 * shows the new-version string when AppUpdateManager.isUpdateAvailable reports an update for this
 * context, and the already-latest string otherwise.
 */
package com.privorix.app;

import com.privorix.app.manage.AppUpdateManager;
import com.privorix.app.net.JsonResponseListener;
import com.privorix.wyxt.R;

import org.json.JSONObject;

class UpdateStatusCallback extends JsonResponseListener {
    final SetingActivity activity;
    
    UpdateStatusCallback(SetingActivity setingActivity) {
        activity = setingActivity;
    }
    
    @Override
    protected void onSuccess(JSONObject result) {
        if (AppUpdateManager.isUpdateAvailable(activity.context, result)) {
            activity.findTextView(R.id.tv_version_hasNew).setText(
                    activity.getString(R.string.setting_checkupdate_hasnewversion));
        }
        else {
            activity.findTextView(R.id.tv_version_hasNew).setText(
                    activity.getString(R.string.setting_checkupdate_alreadynew));
        }
    }
}
