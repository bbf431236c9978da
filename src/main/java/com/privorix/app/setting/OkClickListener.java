package com.privorix.app.setting;

import android.app.Activity;
import android.view.View;

import com.privorix.app.CreateGesturePasswordActivity;

class OkClickListener implements View.OnClickListener {
    
    final GesturePwdDialogFragment dialog;
    
    OkClickListener(GesturePwdDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        Activity act = dialog.getActivity();
        act.startActivity(CreateGesturePasswordActivity.createIntent(act));
        dialog.dismiss();
    }
    
}
