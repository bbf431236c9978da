/*
 * Volley error callback for the product detail screen. It dismisses the progress dialog passed in
 * at construction, then opens a dialog through ActivityNavigator showing DefaultErrorListener's
 * message for the error, with null as the second argument.
 */
package com.privorix.app;

import android.app.Dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.DefaultErrorListener;

class ProductDetailErrorListener implements Response.ErrorListener {
    final AssetsProductsDetailActivity activity;
    final Dialog dialog;

    ProductDetailErrorListener(AssetsProductsDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();
        ActivityNavigator.showDialog(activity.activity, null, DefaultErrorListener.getErrorMessage(error));
    }
}
