package com.privorix.app.ui;

import android.view.View;

/**
 * Runs the dialog's cancel listener, then closes the dialog.
 */
final class DialogCancelListener implements View.OnClickListener {
    final AppCommonDialog dialog;

    DialogCancelListener(AppCommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(v);
        }
        dialog.dismiss();
    }
}
