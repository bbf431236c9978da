/*
 * Completes a product purchase from AssetsProductsDetailActivity. On success it closes the passed
 * dialog, sets the AmountChange preference to true and shows a dialog with the server message,
 * whose click goes to a FinishClickListener holding this callback.
 */
package com.privorix.app;

import android.app.Dialog;

import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.JsonResponseListener;
import com.quanotix.utils.AppPreferences;

import org.json.JSONObject;

class ProductBuyCallback extends JsonResponseListener {
    final AssetsProductsDetailActivity activity;
    final Dialog dialog;

    ProductBuyCallback(AssetsProductsDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(JSONObject jobj) {
        dialog.dismiss();
        AppPreferences.putBoolean("AmountChange", true);
        ActivityNavigator.createDialog(activity.activity, null, jobj.optString("msg"), false, new FinishClickListener(this)).show();
    }

    @Override
    protected void onFailure(JSONObject jobj) {
        // The base failure handling runs before the dialog is closed.
        super.onFailure(jobj);
        dialog.dismiss();
    }
}
