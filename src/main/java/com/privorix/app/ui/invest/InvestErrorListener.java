/*
 * Ties network errors for the investment list to its pull-to-refresh view, which the base error
 * listener gets through getRefreshView.
 */
package com.privorix.app.ui.invest;

import android.view.View;

import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.pulltorefresh.PullToRefreshBase;

class InvestErrorListener extends DefaultErrorListener.PullToRefreshErrorListener {
    final InvestFragment fragment;

    InvestErrorListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected PullToRefreshBase<? extends View> getRefreshView() {
        return fragment.pullToRefreshListView;
    }
}
