/*
 * Shows a paged list of the user's earnings records, loaded from the server with operation code
 * "182", with pull-down refresh and pull-up load-more. initData builds one request map holding the
 * operation code and userId, then starts the first refresh. Both pull directions go through
 * loadPage, which writes the page number into that shared map and queues a RetryJsonRequest.
 * handleRecords takes a response, fills page and redraws the adapter. Tapping a row opens
 * AssetsProductsDetailActivity for that record, and onResume refreshes again when needReload has
 * been set.
 */
package com.privorix.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.privorix.app.bean.AssetsBean;
import com.privorix.app.bean.PageBean;
import com.privorix.app.manage.JsonUtil;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：收益组成
 *
 */
@SuppressLint("SimpleDateFormat")
public class ProfitActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>{
	
	PullToRefreshListView pullListView;
	/**
	 * Total record count reported by the server; handleRecords compares it with the loaded list
	 * size to decide whether load-more stays enabled.
	 */
	private int totalCount;
	
	private ListView listView;
	private LayoutInflater inflater;
	private RecordAdapter adapter;
	
	SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Groups thousands and always keeps two decimals, so 1234.5 is shown as "1,234.50" and 0 as
	 * "0.00".
	 */
	DecimalFormat moneyFormat = new DecimalFormat("###,###,##0.00");
	/**
	 * Created in initData and reused by every request, so refresh and load-more share the
	 * operation code and userId and differ only in the currPage entry.
	 */
	private Map<String,String> params;
	/**
	 * Backing data for RecordAdapter; its list must be non-null before the adapter is attached,
	 * because getCount reads its size.
	 */
	PageBean<AssetsBean> page = new PageBean<AssetsBean>();
	
	private Response.Listener<JSONObject> refreshListener = new ProfitRefreshListener(this);
	private Response.Listener<JSONObject> loadMoreListener = new ProfitLoadMoreListener(this);
	
	private Response.ErrorListener errorListener = new ProfitErrorListener(this);
	LoginRequiredDialog loader;
	/**
	 * Read in onResume: when true, the userId is read again and the list refreshed, then the flag
	 * is cleared.
	 */
	boolean needReload;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_profit;
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void initViews() {
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		listView = setupListView(pullListView);
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected void initData() {
		titleView.setText("收益组成");
		pullListView.setPullLoadEnabled(true);
		pullListView.setOnRefreshListener(this);
		// The list is created before the adapter is set so that getCount never meets a null list.
		page.list = new ArrayList<AssetsBean>();
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		
		params = DataHandler.buildOptParamsMap("182");
		params.put("userId", AppPreferences.getString("keyUserId"));
		// Starts the first load at once, with a delay of 0 ms.
		pullListView.doPullRefreshing(true, 0L);
	}

	static class ViewHolder{
		TextView titleView;
		TextView earningsView;
		TextView statusView;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:break;
		}
	}
	
	@SuppressLint("ResourceAsColor")
	class RecordAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return page.list.size();
		}

		@Override
		public Object getItem(int position) {
			return page.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row is reused only when its tag is a ViewHolder; any other view is
			// replaced by a freshly inflated item_profit row.
			if (view == null || !(view.getTag() instanceof ViewHolder)) {
				view = inflater.inflate(R.layout.item_profit, null);
				holder = new ViewHolder();
				holder.titleView = (TextView) view.findViewById(R.id.tv_title);
				holder.earningsView = (TextView) view.findViewById(R.id.tv_earnings);
				holder.statusView = (TextView) view.findViewById(R.id.tv_earningsTatus);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.titleView.setText(page.list.get(position).getTitle());
			// money must be numeric text, because it is parsed as a double before formatting.
			double d = Double.valueOf(page.list.get(position).money);
			holder.earningsView.setText(moneyFormat.format(d));
			
			String status = page.list.get(position).status;
			// "生息中" and "转让中" show "待收", "已转让" and "已结清" show "已收", and any other status shows an
			// empty label; status must not be null.
			String statuString = "";
			if (status.equalsIgnoreCase("生息中") || status.equalsIgnoreCase("转让中")) {
				statuString = "待收";
			} else if (status.equalsIgnoreCase("已转让") || status.equalsIgnoreCase("已结清")) {
				statuString = "已收";
			}
			holder.statusView.setText(statuString);
			return view;
		}
	}

	@Override
	public ListView setupListView(PullToRefreshListView pull) {
		ListView listView = pull.getRefreshableView();
		listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.item_yjq)));
		listView.setDividerHeight(1);
		listView.setCacheColorHint(Color.rgb(0, 0, 0));
		listView.setSelector(R.color.grey_e6);
		return listView;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down refresh always restarts from page 1.
		page.currPage = 1;
		loadPage(page.currPage, refreshListener);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after currPage; currPage itself is not advanced here.
		loadPage(page.currPage + 1, loadMoreListener);
	}
	private void loadPage(int pageNumber, Response.Listener<JSONObject> listener) {
		// Overwrites the previous page number in the shared map, sent as a string.
		params.put("currPage", pageNumber+"");
		RetryJsonRequest request = new RetryJsonRequest(DataHandler.postForm(params), null, listener, errorListener);
		requestQueue.add(request);
	}
	
	void handleRecords(JSONObject json){
		// An error code of -1 means success; any other code shows the server message as a long
		// toast and leaves the list as it was.
		if (JsonUtil.getErrorCode(json) != -1) {
			Toast.makeText(context, JsonUtil.getMsg(json), Toast.LENGTH_LONG).show();
		} else {
			totalCount = json.optInt("totalNumInvestRecord");
			page.setPageAndList(json, AssetsBean.class, "investRecordList");
			// Load-more stays enabled while fewer rows than the total are loaded: 20 of 45 keeps
			// it on, and 45 of 45 turns it off and marks no more data.
			pullListView.setPullLoadEnabled(page.list.size() < totalCount);
			pullListView.setHasMoreData(!(page.list.size() >= totalCount));
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		Log.i("收益组成", "onItemClick:"+position);
		AssetsBean bean = page.list.get(position);
		// detailStatus is computed here before it is read for the "flag" extra.
		bean.setDetailStatus();
		Intent intent = new Intent(context, AssetsProductsDetailActivity.class);
		intent.putExtra("id", bean.getId());
		intent.putExtra("bid_id", bean.getBid_id());
		intent.putExtra("flag", bean.detailStatus);
		// sign2 is preferred, and sign is used only when sign2 is the empty string.
		intent.putExtra("sign", "".equals(bean.getSign2()) ? bean.getSign() : bean.getSign2());
		intent.putExtra("transfer_id", bean.transfer_id);
		startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (needReload) {
			// The stored user may have changed, so the userId entry is replaced before the reload.
			params.put("userId", AppPreferences.getString("keyUserId"));
			pullListView.doPullRefreshing(true, 0L);
			needReload = false;
		}
	}
}
