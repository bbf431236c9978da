package com.privorix.app.ui.more;

import android.view.View;

/**
 * The user declines to create a gesture password: the toggle goes back off.
 */
final class CreateGesturePwdCancelListener implements View.OnClickListener {
    final SettingActivity activity;

    CreateGesturePwdCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gesturePwdToggle.setChecked(false);
    }
}
