package com.privorix.app.ui.assets;

import android.app.Dialog;

import com.privorix.app.net.ApiCallback;
import com.quanotix.util.ToastUtil;
import com.quanotix.utils.AppPreferences;

import org.json.JSONObject;

/**
 * Reply to the cancel-transfer request "215": the server's message is shown, the amounts are
 * marked changed and the screen closes with result 1, as after a transfer.
 */
final class InvestTransferCallback extends ApiCallback {
    final AssetsDetailActivity activity;
    final Dialog dialog;

    InvestTransferCallback(AssetsDetailActivity activity, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        dialog.dismiss();
        ToastUtil.show(response.optString("msg"));
        AppPreferences.putBoolean("AmountChange", true);
        activity.setResult(1);
        activity.finish();
    }

    @Override
    protected void onFailure(int code, String msg) {
        dialog.dismiss();
        super.onFailure(code, msg);
    }
}
