package com.privorix.app.ui.more;

import android.view.View;

/**
 * The user keeps the gesture password: the toggle goes back on.
 */
final class DeleteGesturePwdCancelListener implements View.OnClickListener {
    final SettingActivity activity;

    DeleteGesturePwdCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gesturePwdToggle.setChecked(true);
    }
}
