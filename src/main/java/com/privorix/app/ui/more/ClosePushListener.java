package com.privorix.app.ui.more;

import android.view.View;

/**
 * The user confirms closing push: the setting is saved off, push stops and the knob follows.
 */
final class ClosePushListener implements View.OnClickListener {
    final SettingActivity activity;

    ClosePushListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyPushSetting(false);
        activity.refreshPushState();
    }
}
