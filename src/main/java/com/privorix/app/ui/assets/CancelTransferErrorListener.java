package com.privorix.app.ui.assets;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.util.ToastUtil;

/**
 * A failed cancel-transfer request closes the loading dialog and tells the user why. The screen
 * stays open.
 */
final class CancelTransferErrorListener implements Response.ErrorListener {
    final AssetsDetailActivity activity;
    final Dialog dialog;

    CancelTransferErrorListener(AssetsDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        ToastUtil.show(DefaultErrorListener.getErrorMessage(error));
    }
}
