/*
 * Volley error callback for the recharge screen's requests. It hands each failed request to
 * DataHandler.showRequestError with the activity as context, and changes no other state.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class AssetsRechargeErrorListener implements Response.ErrorListener {
    final AssetsRechargeActivity activity;

    AssetsRechargeErrorListener(AssetsRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DataHandler.showRequestError(activity, error);
    }
}
