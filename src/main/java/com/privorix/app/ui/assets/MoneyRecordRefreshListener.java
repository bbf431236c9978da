/*
 * Pages the fund record list: on a pull-up it takes the fragment's request parameters, asks for
 * the page after records.currPage, and sends the reply to fragment.responseCallback. Failures go
 * to an error listener that ends the pull states of fragment.pullToRefresh.
 */
package com.privorix.app.ui.assets;

import android.widget.ListView;

import com.privorix.app.net.ApiClient;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.pulltorefresh.PullToRefreshBase;

import java.util.Map;

/**
 * Pulling up the fund records asks for the next page ("217"). Pull-down is off in the list.
 */
final class MoneyRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final MoneyRecordFragment fragment;

    MoneyRecordRefreshListener(MoneyRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        Map<String, String> params = fragment.buildParams(false, true);
        // This method only reads records.currPage and never moves it: with currPage 2 the request
        // asks for page 3, and the counter is still 2 when the method returns.
        params.put("currPage", String.valueOf(fragment.records.currPage + 1));
        ApiClient.sendRequest(params, fragment.responseCallback, new DefaultErrorListener.PullToRefreshErrorListener() {
            @Override
            protected PullToRefreshBase<ListView> getRefreshView() {
                return fragment.pullToRefresh;
            }
        });
    }
}
