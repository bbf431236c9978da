/*
 * Hosts the investment list inside a pull-to-refresh widget. The refresh listener, response
 * callback and error listener are created with the fragment, and each holds it. They read its
 * pullToRefreshListView and listView fields, so onCreateView must set those fields before any
 * response arrives. A refresh sends the request, and the callback fills the list.
 */
package com.privorix.app.ui.invest;

import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.privorix.app.net.JsonResponseListener;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;

public class InvestFragment extends Fragment {
    private static final String TAG ="InvestFragment";

    PullToRefreshListView pullToRefreshListView;
    ListView listView;

    Response.ErrorListener errorListener = new InvestErrorListener(this);

    private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new InvestRefreshListener(this);

    JsonResponseListener dataListener = new InvestDataCallback(this);

    public static final InvestFragment newInstance(){
        return new InvestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.frag_main_invest_complexed,null);
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.invest_ptrListView);
        pullToRefreshListView.setOnRefreshListener(refreshListener);
        pullToRefreshListView.setPullRefreshEnabled(true);
        listView = pullToRefreshListView.getRefreshableView();
        Drawable divider = new ColorDrawable(getResources().getColor(R.color.invest_item_divider_color));
        listView.setDivider(divider);
        listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.invest_item_divider_height));
        // A refresh is requested as soon as the view is built, so the list loads without the user
        // pulling.
        pullToRefreshListView.doPullRefreshing(true, 0L);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The InvestChange preference works as a one-shot flag. When it is set, the list reloads
        // on return to the fragment, and the flag is cleared so later resumes do not reload again.
        if (AppPreferences.getBoolean("InvestChange")){
            pullToRefreshListView.doPullRefreshing(true, 100L);
            AppPreferences.putBoolean("InvestChange",false);
        }
    }
}
