/*
 * Sends the same request, built from NetUtil.buildParams("220"), whether the list is pulled down
 * or up. Both gestures therefore reload the whole list rather than a further page, and the
 * fragment's shared data and error listeners receive the outcome.
 */
package com.privorix.app.ui.invest;

import android.util.Log;
import android.widget.ListView;

import com.privorix.app.net.NetUtil;
import com.quanotix.pulltorefresh.PullToRefreshBase;

class InvestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final InvestFragment fragment;

    InvestRefreshListener(InvestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        Log.d("InvestFragment", "----- onPullDownToRefresh -----");
        NetUtil.sendRequest(NetUtil.buildParams("220"),
                fragment.dataListener, fragment.errorListener);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        Log.d("InvestFragment", "----- onPullUpToRefresh -----");
        NetUtil.sendRequest(NetUtil.buildParams("220"),
                fragment.dataListener, fragment.errorListener);
    }
}
