package com.privorix.app.ui.more;

import android.view.View;

import com.privorix.app.common.UserSession;
import com.privorix.app.setting.UserSetting;
import com.privorix.app.store.ProfileStore;

/**
 * The user confirms deleting the gesture password: the stored pattern is cleared, the lock is
 * switched off in the user's settings, and the row follows.
 */
final class DeleteGesturePwdConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    DeleteGesturePwdConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserSession.getInstance().getGesturePassword().clearPattern();
        ProfileStore store = ProfileStore.getInstance(activity);
        UserSetting setting = store.getSetting(UserSession.getInstance().getUsername());
        store.saveSetting(new UserSetting(setting.getUser(), setting.isPushEnabled(), false, setting.isNotPrompt()));
        activity.refreshGesturePwdState();
    }
}
