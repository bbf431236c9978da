package com.privorix.app.setting;

import android.view.View;

class PwdCancelListener implements View.OnClickListener {

    final GesturePwdDialogFragment fragment;
    
    PwdCancelListener(GesturePwdDialogFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.applyNotPromptSetting();
        fragment.dismiss();
    }
    
}
