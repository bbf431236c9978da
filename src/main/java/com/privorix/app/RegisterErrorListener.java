/*
 * Handles a failed Volley registration request. The loading dialog is closed first so it does not
 * stay on screen behind the error, then DataHandler.showRequestError reports the VolleyError.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterActivity activity;
    
    RegisterErrorListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
        DataHandler.showRequestError(activity, error);
    }
}
