/*
 * Handles the prompt's OK button: it starts CreateGesturePasswordActivity from the dialog's host
 * activity and then dismisses the dialog.
 */
package com.privorix.app.login;

import android.app.Activity;
import android.app.DialogFragment;
import android.view.View;

import com.privorix.app.CreateGesturePasswordActivity;

public class OkClickListener implements View.OnClickListener {
    
    final DialogFragment dialog;
    
    public OkClickListener(DialogFragment dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        // The host activity serves both as the Context for building the intent and as the starter.
        Activity act = dialog.getActivity();
        act.startActivity(CreateGesturePasswordActivity.createIntent(act));
        dialog.dismiss();
    }
    
}
