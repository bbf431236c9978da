/*
 * Lists debt transfers with the same paged pull-to-refresh pattern as the product list.
 * TransferListRefreshListener reacts to pulls, loadPage sends request 223,
 * TransferListResponseHandler receives results and TransferListPullProvider serves as the error
 * listener; all three are given this activity and so can reach pageBean. The title's right button
 * opens a filter through TransferListFilterOpener. TransferHelpFragment is a dialog without a
 * title bar, whose close and confirm buttons get CancelDialogListener and DismissDialogListener.
 */
package com.privorix.app.ui.invest;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.privorix.app.BaseActivity;
import com.privorix.app.bean.DebtsSummaryBean;
import com.privorix.app.bean.PageBean;
import com.privorix.app.net.JsonResponseListener;
import com.privorix.app.net.NetUtil;
import com.privorix.app.ui.NoTitleDialogFragment;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 债权转让列表
 * 
 *
 */
public final class TransferListActivity extends BaseActivity implements InvestAdapter.InvestConstants {


	PullToRefreshListView refreshList;
	private ListView listView;
	InvestAdapter adapter;

	/**data*/
	/**page bean*/
	PageBean<DebtsSummaryBean> pageBean = new PageBean<>();
	private JsonResponseListener dataListener = new TransferListResponseHandler(this);
	private Response.ErrorListener errorListener = new TransferListPullProvider(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new TransferListRefreshListener(this);

	/*********************************************************************************************
	 * Activity Lifecycle
	 *********************************************************************************************/
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_transfer_list;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void initViews() {
		// The filter button is wired here, while initListeners stays empty.
		findViewById(R.id.title_right_btn).setOnClickListener(new TransferListFilterOpener(this));

		refreshList = (PullToRefreshListView) findViewById(R.id.product_list_lv);
		refreshList.setPullLoadEnabled(true);
		refreshList.setPullRefreshEnabled(true);
		refreshList.setOnRefreshListener(refreshListener);
		
		listView = refreshList.getRefreshableView();
		listView.setDivider(new ColorDrawable(getResources().getColor(R.color.invest_item_divider_color)));
		listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.invest_item_divider_height));

		// Three empty lists with headers off, as in the product list.
		adapter = new InvestAdapter(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), context);
		adapter.setShowHeaders(false);
		listView.setAdapter(adapter);
		// Starts a pull-down refresh at once so the list fills when the screen opens.
		refreshList.doPullRefreshing(true,0);
	}
	
	@Override
	protected void initListeners() {
	}

	/**
	 * Like the product list's loadPage but with request 223; currPage is the only paging
	 * parameter.
	 */
	final void loadPage(int page){
		Map<String, String> params = NetUtil.buildParams("223");
		params.put("currPage",String.valueOf(page));
		NetUtil.sendRequest(params,dataListener,errorListener);
	}

	/**
	 * Protected in a final class, so only code in this package can call it.
	 */
	protected static final Intent createIntent(Context context) {
		Intent intent = new Intent(context, TransferListActivity.class);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes this list when a screen started for request code 1001 returns result 1.
		if(requestCode == 1001 && resultCode == 1){
			finish();
		}
	}

	/**
	 * Takes no arguments, so newInstance only wraps the constructor.
	 */
	public static final class TransferHelpFragment extends NoTitleDialogFragment{
		public static final TransferHelpFragment newInstance(){
			return new TransferHelpFragment();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The close button goes to CancelDialogListener and the confirm button to
			// DismissDialogListener, and each of them holds this fragment.
			View v = inflater.inflate(R.layout.frag_transfer_help, null);
			v.findViewById(R.id.transfer_imgbtn_close).setOnClickListener(new CancelDialogListener(this));
			v.findViewById(R.id.transfer_btn_confirm).setOnClickListener(new DismissDialogListener(this));
			return v;
		}
	}
	
}
