/*
 * Handles the cancel button of the download dialog: it closes the dialog and sets the updater's
 * cancelled flag, which the download loop checks after each chunk it writes.
 */
package com.privorix.app.manage;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
    final AppUpdater owner;

    DownloadCancelListener(AppUpdater appUpdater) {
        this.owner = appUpdater;
    }

    @Override
    public void onClick(View v) {
        owner.downloadDialog.dismiss();
        owner.cancelled = true;
    }
}
