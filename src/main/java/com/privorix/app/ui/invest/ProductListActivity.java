/*
 * Shows a paged product list inside a pull-to-refresh list. Pulls go to
 * ProductListRefreshListener, which sets pageBean.currPage to 1 on a pull down or increments it on
 * a pull up, then calls loadPage. Successful responses go to ProductListResponseListener, which
 * fills pageBean and refreshes the adapter, and failures go to ProductListErrorListener, which
 * rolls the page counter back. The page number therefore lives in pageBean, which all three
 * listeners share through this activity.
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

/***
 * 产品列表
 * 
 */
public final class ProductListActivity extends BaseActivity implements InvestAdapter.InvestConstants {

	PullToRefreshListView refreshList;
	private ListView listView;
	InvestAdapter adapter;

	/**data*/
	/**page bean*/
	PageBean<ProductSummaryBean> pageBean = new PageBean<>();
	private JsonResponseListener dataListener = new ProductListResponseListener(this);
	private Response.ErrorListener errorListener = new ProductListErrorListener(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new ProductListRefreshListener(this);

	/*********************************************************************************************
	 * Activity Lifecycle
	 *********************************************************************************************/
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_product_list;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.product_list_lv);
		refreshList.setPullLoadEnabled(true);
		refreshList.setPullRefreshEnabled(true);
		refreshList.setOnRefreshListener(refreshListener);

		listView = refreshList.getRefreshableView();
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.invest_item_divider_color)));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.invest_item_divider_height));

		// Starts with three empty lists and headers off; the response listener passes product rows
		// only as the first list.
		adapter = new InvestAdapter(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), context);
		adapter.setShowHeaders(false);
		listView.setAdapter(adapter);
		// Starts a pull-down refresh at once so the list fills when the screen opens.
		refreshList.doPullRefreshing(true, 0);
	}
	
	@Override
	protected void initListeners() {
	}

	/**
	 * Sends request 222 with the page number as currPage; callers set pageBean.currPage before
	 * calling, and the response and error listeners act on the result.
	 */
	final void loadPage(int page){
		Map<String, String> params = NetUtil.buildParams("222");
		params.put("currPage",String.valueOf(page));
		NetUtil.sendRequest(params,dataListener,errorListener);
	}

	public static final Intent createIntent(Context context) {
		Intent intent = new Intent(context, ProductListActivity.class);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes as well when a screen started for request code 1001 returns result 1, the code
		// ProductDetailActivity sets after an invest change.
		if(requestCode == 1001 && resultCode == 1){
			finish();
		}
	}

}
