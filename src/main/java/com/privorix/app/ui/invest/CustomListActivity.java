/*
 * Shows a paged product list in a pull-to-refresh list, with both pull-down refresh and pull-up
 * load enabled. initViews styles the list and attaches an InvestAdapter over three empty lists
 * with headers hidden, then asks the list to refresh. loadPage sends request "224" with the page
 * number, routing replies to CustomListResponseHandler and failures to CustomListPullProvider.
 * Those handlers and the refresh listener are built with this activity, alongside the shared
 * pageBean. The screen closes when a result arrives with request code 1001 and result code 1.
 */
package com.privorix.app.ui.invest;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.privorix.app.BaseActivity;
import com.privorix.app.bean.PageBean;
import com.privorix.app.bean.ProductSummaryBean;
import com.privorix.app.net.JsonResponseListener;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

public final class CustomListActivity extends BaseActivity implements
		InvestAdapter.InvestConstants {

	public static final Intent newIntent(Context context) {
		final Intent intent = new Intent(context, CustomListActivity.class);
		return intent;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_custom_list;
	}

	PullToRefreshListView listView;
	private ListView refreshableListView;
	InvestAdapter adapter;

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.product_list_lv);
		listView.setPullLoadEnabled(true);
		listView.setPullRefreshEnabled(true);
		listView.setOnRefreshListener(refreshListener);
		refreshableListView = listView.getRefreshableView();
		refreshableListView.setDivider(new ColorDrawable(getResources()
				.getColor(R.color.invest_item_divider_color)));
		refreshableListView.setDividerHeight(getResources()
				.getDimensionPixelSize(R.dimen.invest_item_divider_height));
		// The adapter starts empty, so the list shows no rows until a page response arrives.
		adapter = new InvestAdapter(new ArrayList<>(),
				new ArrayList<>(),
				new ArrayList<>(), context);
		adapter.setShowHeaders(false);
		refreshableListView.setAdapter(adapter);
		// Asks the list to begin refreshing with a delay argument of 0, so loading starts without
		// a user pull.
		listView.doPullRefreshing(true, 0L);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match; any other result leaves the list open.
		if (requestCode == 1001
				&& resultCode == 1) {
			finish();
		}
	}

	/**
	 * These fields are set during construction, before initViews, and each listener receives the
	 * activity itself.
	 */
	PageBean<ProductSummaryBean> pageBean = new PageBean<ProductSummaryBean>();
	private JsonResponseListener loadListener = new CustomListResponseHandler(
			this);
	private Response.ErrorListener errorListener = new CustomListPullProvider(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new CustomListRefreshListener(
			this);

	/**
	 * The page number goes out as the string "currPage", with no range check here.
	 */
	final void loadPage(int page) {
		final Map<String, String> params = NetUtil.buildParams("224");
		params.put("currPage", String.valueOf(page));
		NetUtil.sendRequest(params, loadListener, errorListener);
	}
}
