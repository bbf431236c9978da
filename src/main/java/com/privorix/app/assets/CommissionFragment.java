/*
 * Shows commission records in a paged list under a header that totals earned and pending
 * commission. BasePageList provides the paging and list handling, and this class supplies the
 * request parameters, bean class, header layout and adapter.
 */
package com.privorix.app.assets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privorix.app.bean.AssetsCommissionBean;
import com.privorix.app.pagelist.BasePageList;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class CommissionFragment extends
		BasePageList<AssetsCommissionBean> {
	private TextView totalView;
	private TextView alreadyView;
	private TextView waitView;

	public CommissionFragment(Context context) {
		super(context);
	}

	@Override
	public Class<? extends Object> getBeanClass() {
		// The request parameters are built here, as a side effect of returning the bean class,
		// with the stored user id sent as "sign".
		params = DataHandler.buildOptParamsMap("169");
		params.put("sign", AppPreferences.getString("keyUserId"));
		return AssetsCommissionBean.class;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.ly_commission_head;
	}

	@Override
	public int getFooterLayoutId() {
		return 0;
	}

	@Override
	public void initHeader() {
		totalView = ((TextView) headerView.findViewById(R.id.tv_all));
		alreadyView = ((TextView) headerView.findViewById(R.id.tv_already));
		waitView = ((TextView) headerView.findViewById(R.id.tv_wait));
	}

	@Override
	public void initFooter() {

	}

	@Override
	public void onDataLoaded(JSONObject jsonObject) {
		// Always shows two decimals: 1234.5 becomes "1,234.50". Missing keys count as 0.
		DecimalFormat f = new DecimalFormat("###,###,##0.00");
		double already = jsonObject.optDouble("cpsHasRecivedInterest", 0);
		double wait = jsonObject.optDouble("cpsNotRecivedInterest", 0);
		double people = jsonObject.optDouble("peopleReward", 0);
		// The total adds received commission and the people reward but not the pending amount.
		// Received 100, reward 20 and pending 50 show a total of "120.00元".
		double total = already + people;
		totalView.setText(f.format(total) + "元");
		alreadyView.setText(f.format(already) + "元");
		waitView.setText(f.format(wait) + "元");
	}
	@Override
	public void initViews() {

		// Marks the list as having a header; initHeader then reads its views from headerView.
		hasHeader = true;
	}

	@Override
	public void initAdapter() {
		adapter = new CommissionAdapter();
	}

	class CommissionAdapter extends BaseAdapter {

		public CommissionAdapter() {
			super();

		}

		@Override
		public int getCount() {

			// A null list counts as zero rows, so getView is not reached and needs no null check.
			return pageBean.list == null ? 0 : pageBean.list.size();
		}

		@Override
		public Object getItem(int position) {

			return pageBean.list == null ? null : pageBean.list
					.get(position);
		}

		@Override
		public long getItemId(int position) {

			return pageBean.list == null ? 0 : position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder vh;
			if (convertView != null
					&& convertView.getTag() instanceof ViewHolder) {
				vh = (ViewHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_commission,
						null);
				vh = new ViewHolder();
				vh.layout = (LinearLayout) convertView.findViewById(R.id.ly1);
				convertView.setTag(vh);

			}

			ViewUtil.setTextByTag(vh.layout,
					pageBean.list.get(position));

			return convertView;
		}

	}

	static class ViewHolder {
		LinearLayout layout;
	}
}
