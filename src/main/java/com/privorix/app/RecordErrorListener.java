/*
 * Volley error callback for the records list. It reports the error, then ends both the pull-down
 * and the pull-up refresh indicators, since either kind of request may have failed.
 */
package com.privorix.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.api.DataHandler;

class RecordErrorListener implements Response.ErrorListener {
    final AssetsRecordActivity activity;

    RecordErrorListener(AssetsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DataHandler.showRequestError(activity.context, error);
        activity.pullListView.onPullDownRefreshComplete();
        activity.pullListView.onPullUpRefreshComplete();
    }
}
