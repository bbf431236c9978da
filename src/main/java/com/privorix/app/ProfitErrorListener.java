/*
 * On a failed Volley request for ProfitActivity, reports the error through DataHandler. It then
 * ends both pull-down and pull-up loading, so the list does not stay in a loading state.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class ProfitErrorListener implements Response.ErrorListener {

    final ProfitActivity activity;

    ProfitErrorListener(ProfitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DataHandler.showRequestError(activity.context, error);
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
    }
}
