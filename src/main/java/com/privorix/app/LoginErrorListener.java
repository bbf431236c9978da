/*
 * Handles a failed Volley request from LoginActivity by dismissing its progress dialog and then
 * letting DataHandler report the error against the activity.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class LoginErrorListener implements Response.ErrorListener {

    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        DataHandler.showRequestError(activity, error);
    }
}
