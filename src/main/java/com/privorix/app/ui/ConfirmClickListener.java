/*
 * On the confirm button's click, runs the dialog's confirm listener if one is set, and then
 * dismisses the dialog.
 */
package com.privorix.app.ui;

import android.view.View;

/**
 * Runs the dialog's confirm listener, then closes the dialog.
 */
final class ConfirmClickListener implements View.OnClickListener {
    final AppCommonDialog dialog;

    ConfirmClickListener(AppCommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed even when no confirm listener is set, and always after the
        // listener has run.
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
        dialog.dismiss();
    }
}
