/*
 * Lists a user's investment records, each with title, amount, income and status, inside the assets
 * screen, which drives the loading. The parent asks buildParams for request "216" and sends the
 * reply to showSummary, which fills pageBean from "investRecords" and redraws. isHeaderAtTop
 * reports whether the list is scrolled to its header, and resetData empties the list. onCreateView
 * makes no request itself; it only prepares the list, header, empty view and adapter.
 */
package com.privorix.app.ui.assets;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.common.UserSession;
import com.privorix.app.BaseFragment;
import com.privorix.app.bean.AssetsBean;
import com.privorix.app.bean.PageBean;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.ApiCallback;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class InvestRecordFragment extends BaseFragment implements
		AssetsFragment.ParamsProvider, AssetsFragment.TopChecker, AssetsFragment.DataListener,
		AssetsFragment.ResetListener {

	PullToRefreshListView listView;
	private ListView innerListView;
	private InvestRecordAdapter adapter;

	PageBean<AssetsBean> pageBean;

	ApiCallback fetchListener = new FetchCallback(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new RefreshListener(
			this);

	private View emptyHeaderView;

	public static InvestRecordFragment newInstance() {
		return new InvestRecordFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_assets_invest_record, null);

		listView = (PullToRefreshListView)findView(view, R.id.assets_record_ptr);
		// Only pull-up loading is turned on here. Pull-down refresh is off for this list.
		listView.setPullRefreshEnabled(false);
		listView.setPullLoadEnabled(true);
		listView.setOnRefreshListener(refreshListener);

		innerListView = listView.getRefreshableView();

		pageBean = new PageBean<AssetsBean>();
		pageBean.list = new ArrayList<AssetsBean>();

		adapter = new InvestRecordAdapter();
		// Kept in a field because isHeaderAtTop checks this header's visibility.
		emptyHeaderView = createHeaderView(inflater);
		innerListView.addHeaderView(emptyHeaderView);

		// The header does not count toward emptiness, so this view appears whenever pageBean.list
		// has no records.
		innerListView.setEmptyView(findView(view,
				R.id.assets_record_emptyview));
		innerListView.setAdapter(adapter);

		return view;
	}

	private View createHeaderView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.litem_assets_invest_record, null);

		findView(v, R.id.assets_investrec_ll_container)
				.setBackgroundColor(
						getResources().getColor(
								R.color.color_assets_investrec_header_bkg));

		TextView nameTV = findTextView(v, R.id.assets_investrec_tv_name);
		TextView amountTV = findTextView(v, R.id.assets_investrec_tv_amount);
		TextView incomeTV = findTextView(v, R.id.assets_investrec_tv_income);
		TextView statusTV = findTextView(v, R.id.assets_investrec_tv_status);

		int color = getResources().getColor(R.color.text_gray_light);
		amountTV.setTextColor(color);
		nameTV.setTextColor(color);
		incomeTV.setTextColor(color);
		statusTV.setTextColor(color);

		// The amount and income header cells take the name cell's pixel size so all header labels
		// match.
		amountTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTV.getTextSize());
		incomeTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTV.getTextSize());

		return v;
	}

	/**
	 * Unlike the commission lists, there is no try here, so an exception from setPageData reaches
	 * the showSummary caller.
	 */
	final void loadData(JSONObject data) {
		pageBean.setPageData(data, AssetsBean.class, "investRecords");

		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean isHeaderAtTop() {
		// True only with both views present, the header visible, and the first visible position at
		// 0. Scrolling so position 3 is first makes it false.
		return (emptyHeaderView != null
				&& emptyHeaderView.getVisibility() == View.VISIBLE && innerListView != null && innerListView
				.getFirstVisiblePosition() == 0);
	}

	@Override
	public Map<String, String> buildParams(boolean isRefresh, boolean isLoadMore) {
		Map<String, String> params = ApiClient.createParams("216");
		params.put("userId", UserSession.getInstance().getUserId());
		// isRefresh true sends "1" for both flags and false sends "0". String.valueOf leaves the
		// string unchanged.
		params.put("hasAccount", String.valueOf(isRefresh ? "1" : "0"));
		params.put("hasLetter", String.valueOf(isRefresh ? "1" : "0"));
		// The page number is fixed at 1 and the page size at 20 for every call, whatever
		// isLoadMore is.
		params.put("currPage", String.valueOf(1));
		params.put("pageSize", "20");

		return params;
	}

	final class InvestRecordAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private DecimalFormat moneyFormat;
		private DecimalFormat moneyFormat2bits;

		public InvestRecordAdapter() {
			inflater = LayoutInflater.from(getActivity());
			moneyFormat = new DecimalFormat(
					getString(R.string.str_money_formatter_with_delimeter));
			moneyFormat2bits = new DecimalFormat(
					getString(R.string.str_money_formatter_with_delimeter_force2bits));
		}

		@Override
		public int getCount() {
			return pageBean.list.size();
		}

		@Override
		public Object getItem(int position) {
			return pageBean.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			InvestRecordViewHolder holder;
			View view;
			// A recycled view is reused only when its tag holds this holder type. Any other view
			// leads to a fresh inflate.
			if (convertView != null
					&& (convertView.getTag() instanceof InvestRecordViewHolder)) {
				holder = (InvestRecordViewHolder)convertView.getTag();
				view = convertView;
			} else {
				holder = new InvestRecordViewHolder();
				view = inflater.inflate(R.layout.litem_assets_invest_record,
						null);
				holder.amount = (TextView)findTextView(view,
						R.id.assets_investrec_tv_amount);
				holder.income = (TextView)findTextView(view,
						R.id.assets_investrec_tv_income);
				holder.name = (TextView)findTextView(view,
						R.id.assets_investrec_tv_name);
				holder.status = (TextView)findTextView(view,
						R.id.assets_investrec_tv_status);

				view.setTag(holder);
			}

			AssetsBean record = pageBean.list.get(position);
			// Amount and income arrive as strings. If amount fails to parse, income stays
			// unformatted too, because both share one try.
			holder.amount.setText(record.getAmount());
			holder.income.setText(record.getMoney());
			// Example: amount "1000" and money "12.5" are parsed and shown with the plain and the
			// two-decimal patterns. A value such as "abc" throws before any formatted text is set.
			try {
				holder.amount.setText(moneyFormat.format(Double
						.parseDouble(record.getAmount())));
				holder.income.setText(moneyFormat2bits.format(Double
						.parseDouble(record.getMoney())));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			holder.name.setText(record.getTitle());
			holder.status.setText(record.getStatus());

			String status = record.getStatus();

			// Five status strings map to colors: light gray, red or blue. Any other status keeps
			// whatever color the view already had, including one from a recycled row.
			if (status.equals("未生息")) {
				holder.status.setTextColor(Color.LTGRAY);
			} else if (status.equals("生息中")) {
				holder.status.setTextColor(Color.RED);
			} else if (status.equals("转让中")) {
				holder.status.setTextColor(Color.BLUE);
			} else if (status.equals("已转让")) {
				holder.status.setTextColor(Color.LTGRAY);
			} else if (status.equals("已结清")) {
				holder.status.setTextColor(Color.LTGRAY);
			}

			// A new listener is built on every bind, so a recycled row's click carries the record
			// it currently shows.
			view.setOnClickListener(new ItemClickListener(this, record));

			return view;
		}

		private class InvestRecordViewHolder {
			protected TextView name;
			protected TextView amount;
			protected TextView income;
			protected TextView status;
		}
	}

	/**
	 * 投资记录
	 * 
	 * @param data
	 *            当前数据
	 */
	@Override
	public void showSummary(JSONObject data) {
		// Each data delivery from the parent is treated as page data and merged through loadData.
		loadData(data);
	}

	@Override
	public void resetData() {
		// Skipped before onCreateView, when pageBean and adapter are still null. After clearing,
		// the adapter is notified so the empty view can show.
		if (pageBean != null && adapter != null) {
			pageBean.resetData();
			adapter.notifyDataSetChanged();
		}
	}
}
