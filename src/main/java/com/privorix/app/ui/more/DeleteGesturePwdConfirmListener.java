package com.privorix.app.ui.more;

import android.view.View;

import com.privorix.app.common.UserSession;

/**
 * The user confirms deleting the gesture password: the stored pattern is cleared and the row follows.
 */
final class DeleteGesturePwdConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    DeleteGesturePwdConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession.getInstance().getGesturePassword().clearPattern();
        activity.refreshGesturePwdState();
    }
}
