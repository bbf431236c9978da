package com.privorix.app.ui.more;

import android.view.View;

import com.privorix.app.CreateGesturePasswordActivity;

/**
 * The user agrees to create a gesture password: the create page opens.
 */
final class CreateGesturePwdConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    CreateGesturePwdConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(CreateGesturePasswordActivity.createIntent(activity));
    }
}
