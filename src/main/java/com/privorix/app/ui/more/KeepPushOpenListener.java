package com.privorix.app.ui.more;

import android.view.View;

/**
 * The user keeps push on: the knob goes back to the stored setting.
 */
final class KeepPushOpenListener implements View.OnClickListener {
    final SettingActivity activity;

    KeepPushOpenListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshPushState();
    }
}
