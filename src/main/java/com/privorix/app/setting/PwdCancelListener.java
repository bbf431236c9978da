/*
 * On the gesture-password dialog's cancel click, applies the dialog's don't-prompt-again setting
 * and then dismisses the dialog, in that order.
 */
package com.privorix.app.setting;

import android.view.View;

class PwdCancelListener implements View.OnClickListener {

    final GesturePwdDialogFragment dialog;
    
    PwdCancelListener(GesturePwdDialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.applyNotPromptSetting();
        dialog.dismiss();
    }
    
}
