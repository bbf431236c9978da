/*
 * Handles a failed product-list request: it first undoes the page increment made for a pull up,
 * then leaves the rest to the shared pull-to-refresh error handler.
 */
package com.privorix.app.ui.invest;

import android.view.View;

import com.android.volley.VolleyError;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.pulltorefresh.PullToRefreshBase;

class ProductListErrorListener extends DefaultErrorListener.PullToRefreshErrorListener{

    final ProductListActivity activity;

    ProductListErrorListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A further page that failed is asked for again on the next pull up.
        if (activity.pageBean.currPage > 1)
            activity.pageBean.currPage--;
        super.onErrorResponse(error);
    }

    @Override
    protected PullToRefreshBase<? extends View> getRefreshView() {
        // Gives the base handler the activity's list to act on.
        return activity.refreshList;
    }
}
