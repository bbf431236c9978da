/*
 * Shows a pull-to-refresh list of customers, one row each with a name, registration time,
 * investment time and CPS reward, under a gray header row. It follows the same pattern as the
 * commission detail list. onCreateView prepares an empty pageBean, sets the adapter and starts a
 * refresh, and the callbacks built with this fragment send pages to loadData through access$4000.
 * It reuses the commission detail screen layout and pull-to-refresh id, so only the header, the
 * rows, and the "customerList" key differ.
 */
package com.privorix.app.ui.assets;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.privorix.app.BaseFragment;
import com.privorix.app.bean.PageBean;
import com.privorix.app.net.ApiCallback;
import com.privorix.wyxt.R;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class CustomerListFragment extends BaseFragment {
	PullToRefreshListView listView;
	private ListView innerListView;
	private CustomerAdapter adapter;

	PageBean<CustomerBean> pageBean;

	CpsChangedListener activityListener;

	/**
	 * These listeners receive this fragment when the fields are initialised, before any view
	 * exists.
	 */
	ApiCallback fetchListener = new CustomerFetchCallback(this);
	ApiCallback summaryListener = new CustomerSummaryCallback(this);
	Response.ErrorListener errorListener = new CustomerErrorCallback(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new CustomerRefreshListener(
			this);

	// Lets the response callbacks hand page data to loadData.
	static void access$4000(CustomerListFragment fragment, JSONObject data) {
		fragment.loadData(data);
	}

	public static CustomerListFragment newInstance() {
		return new CustomerListFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Attaching to an activity without CpsChangedListener throws IllegalArgumentException, so
		// activityListener is set whenever attaching succeeds.
		if (!(activity instanceof CpsChangedListener)) {
			throw new IllegalArgumentException(
					"This activity must implement OnCpsChangedListener!");
		}

		activityListener = (CpsChangedListener)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Same layout and pull-to-refresh id as the commission detail fragment.
		View view = inflater.inflate(R.layout.frag_commision_detail, null);

		listView = (PullToRefreshListView)findView(view,
				R.id.commision_detail_ptr);
		// The header is attached before the adapter is set, the order older ListView versions
		// need.
		innerListView = listView.getRefreshableView();

		// 设置 header
		innerListView.addHeaderView(createHeaderView(inflater));

		pageBean = new PageBean<CustomerListFragment.CustomerBean>();
		// An empty list is created here because the adapter reads pageBean.list without a null
		// check.
		pageBean.list = new ArrayList<CustomerListFragment.CustomerBean>();

		// 设置 pull listener
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		listView.setOnRefreshListener(refreshListener);

		adapter = new CustomerAdapter();
		innerListView.setAdapter(adapter);

		// The first load begins as the view is created, without a user pull.
		listView.doPullRefreshing(true, 0);
		return view;
	}

	private View createHeaderView(LayoutInflater inflater) {
		// The header is one customer row, shaded and set in light gray text, so it matches the
		// data columns.
		View v = inflater.inflate(R.layout.litem_customer_list, null);

		Resources rs = getResources();
		v.setBackgroundColor(rs
				.getColor(R.color.color_assets_investrec_header_bkg));

		findTextView(v, R.id.litem_commision_customer_invest_time)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_customer_name)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_customer_regtime)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_customer_totalcps)
				.setTextColor(rs.getColor(R.color.text_gray_light));

		return v;
	}

	private void loadData(JSONObject data) {
		try {
			// Rows come from the "customerList" array. On any exception the trace is printed and
			// no redraw is requested.
			pageBean.setPageData(data, CustomerBean.class, "customerList");

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class CustomerAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private DecimalFormat moneyFormat;

		public CustomerAdapter() {
			inflater = LayoutInflater.from(getActivity());
			moneyFormat = new DecimalFormat(
					getString(R.string.str_money_formatter_with_delimeter));
		}

		@Override
		public int getCount() {
			// The count excludes the header row that ListView adds around this adapter.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustomerViewHolder holder;
			View view;
			// A new row and holder are made only when no recycled view is given. Otherwise the
			// holder is taken back from the tag.
			if (convertView == null) {
				view = inflater.inflate(R.layout.litem_customer_list, null);
				holder = new CustomerViewHolder();

				holder.investTime = (TextView)findTextView(view,
						R.id.litem_commision_customer_invest_time);
				holder.name = (TextView)findTextView(view,
						R.id.litem_commision_customer_name);
				holder.regTime = (TextView)findTextView(view,
						R.id.litem_commision_customer_regtime);
				holder.cpsReward = (TextView)findTextView(view,
						R.id.litem_commision_customer_totalcps);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (CustomerViewHolder)view.getTag();
			}

			CustomerBean bean = (CustomerBean)getItem(position);
			// The reward uses the plain money pattern, not the force-two-digits pattern from the
			// summary views. The times are shown as received.
			holder.cpsReward.setText(moneyFormat.format(bean.cpsReward));
			holder.name.setText(bean.name);
			holder.regTime.setText(bean.regTime);
			holder.investTime.setText(bean.investTime);

			return view;
		}

		private class CustomerViewHolder {
			protected TextView name;
			protected TextView regTime;
			protected TextView investTime;
			protected TextView cpsReward;
		}
	}

	/**
	 * Row model held in pageBean.list. Times are kept as strings and the reward as a Double.
	 */
	protected final static class CustomerBean implements Serializable {

		private static final long serialVersionUID = 1L;

		public String investTime;

		public String name;

		public String regTime;

		public Double cpsReward;
	}
}
