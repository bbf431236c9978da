/*
 * Handles the cancel button of the gesture-password prompt: if the dialog's checkbox is ticked, it
 * stores a per-user flag in app_settings, then dismisses the dialog.
 */
package com.privorix.app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final GesturePwdChecker.GesturePwdDialog dialog;
    
    CancelClickListener(GesturePwdChecker.GesturePwdDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        if(dialog.cbNotPrompt.isChecked()){
            SharedPreferences sp = dialog.getActivity().getSharedPreferences(
                    "app_settings", Context.MODE_PRIVATE);
            // The key matches the one GesturePwdChecker.check reads, so later checks for this
            // userId skip the prompt. commit writes synchronously before the dialog closes.
            sp.edit().putBoolean("not_prompt_gpwd_" + dialog.userId, true).commit();
        }
        dialog.dismiss();
    }
    
}
