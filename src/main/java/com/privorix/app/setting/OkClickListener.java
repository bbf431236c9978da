package com.privorix.app.setting;

import android.app.Activity;
import android.view.View;

import com.privorix.app.CreateGesturePasswordActivity;

class OkClickListener implements View.OnClickListener {
    
    final GesturePwdDialogFragment fragment;
    
    OkClickListener(GesturePwdDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        Activity act = fragment.getActivity();
        act.startActivity(CreateGesturePasswordActivity.createIntent(act));
        fragment.dismiss();
    }
    
}
