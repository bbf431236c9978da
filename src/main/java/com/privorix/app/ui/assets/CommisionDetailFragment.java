/*
 * Shows a pull-to-refresh list of commission detail rows under a header row built from the same
 * item layout. onCreateView creates an empty pageBean, wires the refresh listener and adapter,
 * then starts a first refresh. The response callbacks hold this fragment and pass each page to
 * loadData through the static access$4000. loadData merges the page into pageBean, and the adapter
 * reads pageBean.list directly. The host activity must implement CpsChangedListener, or onAttach
 * throws.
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

public class CommisionDetailFragment extends BaseFragment {
	PullToRefreshListView listView;
	private ListView innerListView;
	private CommisionDetailAdapter adapter;

	PageBean<CommisionDetailBean> pageBean;

	CpsChangedListener activityListener;

	/**
	 * Callbacks are built at field initialisation, so they exist before onCreateView starts the
	 * first refresh.
	 */
	ApiCallback fetchListener = new DetailFetchCallback(this);
	ApiCallback summaryListener = new DetailSummaryCallback(this);
	Response.ErrorListener errorListener = new DetailErrorCallback(this);
	private PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new DetailRefreshListener(
			this);

	// Lets the response callbacks hand page data to loadData.
	static void access$4000(CommisionDetailFragment fragment, JSONObject data) {
		fragment.loadData(data);
	}

	public static CommisionDetailFragment newInstance() {
		return new CommisionDetailFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Fails fast when attached to any activity that does not implement CpsChangedListener, so
		// activityListener is never left null after attaching.
		if (!(activity instanceof CpsChangedListener)) {
			throw new IllegalArgumentException(
					"This activity must implement OnCpsChangedListener!");
		}

		activityListener = (CpsChangedListener)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_commision_detail, null);

		listView = (PullToRefreshListView)findView(view,
				R.id.commision_detail_ptr);
		// The header goes onto the inner ListView before setAdapter below, an order older ListView
		// versions require.
		innerListView = listView.getRefreshableView();

		// 设置 header
		innerListView.addHeaderView(createHeaderView(inflater));

		pageBean = new PageBean<CommisionDetailFragment.CommisionDetailBean>();
		// The list must exist before the adapter is set, because getCount calls
		// pageBean.list.size().
		pageBean.list = new ArrayList<CommisionDetailFragment.CommisionDetailBean>();

		// 设置 pull listener
		listView.setPullRefreshEnabled(true);
		listView.setPullLoadEnabled(true);
		listView.setOnRefreshListener(refreshListener);

		adapter = new CommisionDetailAdapter();
		innerListView.setAdapter(adapter);

		// Starts loading at once instead of waiting for the user to pull.
		listView.doPullRefreshing(true, 0);
		return view;
	}

	private View createHeaderView(LayoutInflater inflater) {
		// Reusing the row layout keeps the header columns aligned with the data rows. Only its
		// background and text colors differ.
		View v = inflater.inflate(R.layout.litem_commision_detail, null);

		Resources rs = getResources();
		v.setBackgroundColor(rs
				.getColor(R.color.color_assets_investrec_header_bkg));
		findTextView(v, R.id.litem_commision_detail_tv_amount)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_detail_tv_cps)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_detail_tv_name)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_detail_tv_period)
				.setTextColor(rs.getColor(R.color.text_gray_light));
		findTextView(v, R.id.litem_commision_detail_tv_product)
				.setTextColor(rs.getColor(R.color.text_gray_light));

		return v;
	}

	private void loadData(JSONObject data) {
		try {
			// PageBean reads the rows from the "cpsList" array. If that throws, the trace is
			// printed and the adapter is not notified, so the old rows stay on screen.
			pageBean.setPageData(data, CommisionDetailBean.class, "cpsList");

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class CommisionDetailAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private DecimalFormat moneyFormat;

		public CommisionDetailAdapter() {
			inflater = LayoutInflater.from(getActivity());
			moneyFormat = new DecimalFormat(
					getString(R.string.str_money_formatter_with_delimeter));
		}

		@Override
		public int getCount() {
			// Counts only data rows. ListView adds the header itself, so positions here start at
			// the first record.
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
			CommisionDetailViewHolder holder;
			View view;
			// A new row is inflated only when no view can be recycled. Its holder is kept in the
			// tag so later binds skip the findViewById lookups.
			if (convertView == null) {
				view = inflater
						.inflate(R.layout.litem_commision_detail, null);
				holder = new CommisionDetailViewHolder();

				holder.amount = (TextView)findTextView(view,
						R.id.litem_commision_detail_tv_amount);
				holder.cps = (TextView)findTextView(view,
						R.id.litem_commision_detail_tv_cps);
				holder.name = (TextView)findTextView(view,
						R.id.litem_commision_detail_tv_name);
				holder.period = (TextView)findTextView(view,
						R.id.litem_commision_detail_tv_period);
				holder.product = (TextView)findTextView(view,
						R.id.litem_commision_detail_tv_product);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (CommisionDetailViewHolder)view.getTag();
			}

			CommisionDetailBean bean = (CommisionDetailBean)getItem(position);
			holder.amount.setText(moneyFormat.format(bean.amount));
			holder.cps.setText(moneyFormat.format(bean.interest));
			// A status of 1 colors the CPS value positive. Any other value, such as 0 or 2, colors
			// it negative.
			holder.cps.setTextColor(getResources()
					.getColor(
							bean.status == 1 ? R.color.color_money_positive
									: R.color.color_money_negative));
			holder.name.setText(bean.name);
			// The days count is put into a format string resource, so the unit text comes from
			// resources.
			holder.period.setText(getString(R.string.str_period_formatter,
					bean.days));
			holder.product.setText(bean.title);

			return view;
		}

		private class CommisionDetailViewHolder {
			protected TextView name;
			protected TextView product;
			protected TextView amount;
			protected TextView period;
			protected TextView cps;
		}
	}

	/**
	 * Row model stored in pageBean.list. It is Serializable with a fixed serialVersionUID of 1.
	 */
	protected final static class CommisionDetailBean implements Serializable {

		private static final long serialVersionUID = 1L;
		public Double amount;

		public Double interest;

		public String name;

		public int status;

		public String time;

		public String title;

		public int days;
	}
}
