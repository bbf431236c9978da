/*
 * Volley error callback for WebViewActivity's recharge order query. It closes the loading dialog,
 * then reports the error through DataHandler with the activity's context, leaving the activity
 * open.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class RechargeQueryErrorListener implements Response.ErrorListener {
    final WebViewActivity activity;

    RechargeQueryErrorListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        DataHandler.showRequestError(activity.context, error);
    }
}
