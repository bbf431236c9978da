/*
 * Volley error callback for the gesture unlock screen. It reports the failed request through
 * DataHandler and then finishes the activity.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class UnlockErrorListener implements Response.ErrorListener {
    final UnlockGesturePasswordActivity activity;

    UnlockErrorListener(UnlockGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DataHandler.showRequestError(activity, error);
        activity.finish();
    }
}
