/*
 * Click handler that passes the clicked view to WebViewActivity.handleBack, which
 * RechargeStatusListener also calls with a null view to query again.
 */
package com.privorix.app;

import android.view.View;

class QueryOrderClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    QueryOrderClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack(v);
    }
}
