/*
 * Forwards the cancel-transfer button's click to the activity's cancelInvestTransfer().
 */
package com.privorix.app.ui.assets;

import android.view.View;

/**
 * The cancel-transfer button withdraws the holding's transfer.
 */
final class CancelTransferListener implements View.OnClickListener {
    final AssetsDetailActivity activity;

    CancelTransferListener(AssetsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelInvestTransfer();
    }
}
