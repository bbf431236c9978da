package com.privorix.app.ui.assets;

import android.app.Dialog;

import com.privorix.app.net.ApiCallback;

import org.json.JSONObject;

/**
 * Reply to the holding detail request "219": the dialog closes and the reply fills the screen.
 * It is kept too, because the transfer button builds its transfer info from it.
 */
final class AssetsDetailCallback extends ApiCallback {
    final AssetsDetailActivity activity;
    final Dialog dialog;

    AssetsDetailCallback(AssetsDetailActivity activity, Dialog dialog) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(JSONObject response) {
        dialog.dismiss();
        activity.detail = response;
        activity.bindData(response);
    }

    @Override
    protected void onFailure(int code, String msg) {
        dialog.dismiss();
        super.onFailure(code, msg);
    }
}
