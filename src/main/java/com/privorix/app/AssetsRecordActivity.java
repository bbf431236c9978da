/*
 * Paged list of the user's investment records from request 183. A pull-down asks for page 1 with
 * firstPageListener, and a pull-up asks for pageNo + 1 with nextPageListener; both share
 * queryParams and errorListener. bindRecords turns a reply into AssetsRecordBean entries, replaces
 * or extends records according to pageNo, and keeps loading more enabled while fewer records than
 * the reported total are held. RecordAdapter shows one row per record.
 */
package com.privorix.app;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.privorix.app.bean.AssetsRecordBean;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.SafeJsonObject;
import com.quanotix.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** 投标记录 */
@SuppressLint("SimpleDateFormat")
public class AssetsRecordActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener<ListView>{

	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	private BaseAdapter adapter;
	private List<AssetsRecordBean> records = new ArrayList<AssetsRecordBean>();
	int totalCount;
	/**
	 * Built once in loadInitialData and reused by every request, with only currPage rewritten each
	 * time.
	 */
	Map<String, String> queryParams;

	/**
	 * Set back to 1 by each pull-down; the pull-up request asks for the next page without changing
	 * it.
	 */
	int pageNo = 1;
	PullToRefreshListView pullListView;
	private ListView listView;
	private LayoutInflater inflater;

	LoginRequiredDialog helper;

	private Response.Listener<JSONObject> firstPageListener = new RecordListener(this);
	private Response.Listener<JSONObject> nextPageListener = new RecordPageListener(this);

	private Response.ErrorListener errorListener = new RecordErrorListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets_record;
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void initViews() {
		titleView.setText("投标记录");
		inflater = LayoutInflater.from(context);
		pullListView = (PullToRefreshListView) findViewById(R.id.listView);
		pullListView.setOnRefreshListener(this);
		listView = setupListView(pullListView);
		loadInitialData();
	}

	@Override
	protected void initListeners() {
	}

	private void loadInitialData() {
		// Params and adapter are set before the refresh is started, because the refresh callback
		// and bindRecords use them.
		queryParams = DataHandler.buildOptParamsMap("183");
		queryParams.put("userId", AppPreferences.getString("keyUserId"));
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		pullListView.doPullRefreshing(true, 0L);
	}

	private void requestPage(int page, Response.Listener<JSONObject> listener) {
		// Overwrites the page number left by the previous request in the shared map.
		queryParams.put("currPage", page + "");
		RetryJsonRequest request = new RetryJsonRequest(
				DataHandler.postForm(queryParams), null, listener,
				errorListener);
		requestQueue.add(request);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		requestPage(pageNo, firstPageListener);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		requestPage(pageNo + 1, nextPageListener);
	}

	protected void onLoadFinished(SafeJsonObject json) {
	}

	protected void onLoadFailed(String desc) {

	}

	/**
	 * 初始化listview参数：设置分割线、缓存底色和选中底色
	 */
	@Override
	public ListView setupListView(com.quanotix.pulltorefresh.PullToRefreshListView pullListView) {
		ListView listView = pullListView.getRefreshableView();
		listView.setDivider(new ColorDrawable(context.getResources().getColor(
				R.color.item_yjq)));
		// Divider height is in pixels, so the divider stays one pixel thick on any screen density.
		listView.setDividerHeight(1);
		listView.setCacheColorHint(Color.rgb(0, 0, 0));
		listView.setSelector(R.color.grey_e6);
		return listView;
	}

	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled view is reused only if it carries a ViewHolder tag; anything else is
			// re-inflated.
			if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
				convertView = inflater
						.inflate(R.layout.item_assets_records, null);

				holder = new ViewHolder();
				holder.itemLayout = (LinearLayout) convertView
						.findViewById(R.id.ly1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The record's values are bound into itemLayout's children by ViewUtil.setTextByTag.
			ViewUtil.setTextByTag(holder.itemLayout, records.get(position));

			return convertView;
		}
	}

	void bindRecords(JSONObject jsonRecords) {
		if (jsonRecords != null) {

			// A missing total reads as 0, which later turns loading more off.
			totalCount = jsonRecords.optInt("totalNumInvestRecord");

			JSONArray array = jsonRecords.optJSONArray("investRecordList");
			List<AssetsRecordBean> newRecords = new ArrayList<AssetsRecordBean>();
			JSONObject jsonRecord;
			AssetsRecordBean record;

			for (int i = 0; i < array.length(); i++) {
				// optString gives "" for absent keys, so a record with missing fields is still
				// built.
				jsonRecord = array.optJSONObject(i);
				record = new AssetsRecordBean();
				record.setTitle(jsonRecord.optString("title"));
				record.setTime(jsonRecord.optString("time"));
				record.setInvest_amount(jsonRecord.optString("amount"));
				record.setBid_status(jsonRecord.optString("bid_status"));
				record.setStatus(jsonRecord.optString("status"));
				record.setTransfer_status(jsonRecord
						.optString("transfer_status"));
				record.setShowStatus(this);
				newRecords.add(record);
			}

			// While pageNo is 1 the list is replaced, dropping earlier pages; otherwise the new
			// page is appended.
			if (pageNo == 1) {
				records = newRecords;
			} else {
				records.addAll(newRecords);
			}
			// With a total of 25, holding 10 records keeps pull-up loading on; at 25 both settings
			// turn off.
			pullListView.setPullLoadEnabled(records.size() < totalCount);
			pullListView.setHasMoreData(records.size() < totalCount);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Static, and holds only the row container that setTextByTag fills.
	 */
	static class ViewHolder {
		LinearLayout itemLayout;
	}
}
