/*
 * Unchecks the password screen's switchButton whenever the dialog it is attached to is dismissed,
 * however that dismissal happens.
 */
package com.privorix.app;

import android.content.DialogInterface;

class PwdManageDismissListener implements DialogInterface.OnDismissListener {
    final PwdManageActivity activity;
    
    PwdManageDismissListener(PwdManageActivity pwdManageActivity) {
        activity = pwdManageActivity;
    }
    
    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        activity.switchButton.setChecked(false);
    }
}
