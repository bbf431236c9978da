/*
 * Shows commission figures on two swipeable pages, a commission detail list and then a customer
 * list, with a radio group as tabs and three CPS totals above them. initViews builds both
 * fragments and the TabsAdapter, and bindListeners links the radio group and the pager through
 * listeners that receive this activity. The activity implements CpsChangedListener because both
 * child fragments require that interface in onAttach, and totals reach the header through
 * showSummary.
 */
package com.privorix.app.ui.assets;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.ui.ClickCallback;
import com.privorix.wyxt.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class CommisionDetailActivity extends BaseActivity implements
		ClickCallback, CpsChangedListener {
	RadioGroup viewsGroup;
	ViewPager viewPager;
	/**
	 * Page fragments in the order they are added in initViews: the detail fragment first, then the
	 * customer list.
	 */
	ArrayList<Fragment> fragments;
	private TextView totalTv;
	private TextView alreadyGetTv;
	private TextView notGetTv;

	public final static Intent newIntent(Context context) {
		return new Intent(context, CommisionDetailActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commision_detail;
	}

	@Override
	protected void bindListeners() {
		// bindListeners dereferences viewsGroup and viewPager, so it relies on initViews having
		// already assigned them.
		viewsGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void initViews() {
		totalTv = findTextView(R.id.commision_tv_total);
		alreadyGetTv = findTextView(R.id.commision_tv_already_get);
		notGetTv = findTextView(R.id.commision_tv_not_get);
		viewsGroup = (RadioGroup) findView(R.id.commision_rdg_views);
		viewPager = (ViewPager) findView(R.id.commision_viewpager);
		fragments = new ArrayList<Fragment>();

		fragments.add(CommisionDetailFragment.newInstance());
		fragments.add(CustomerListFragment.newInstance());

		viewPager.setAdapter(new TabsAdapter(this, getFragmentManager()));
	}

	/**
	 * 显示cps统计数据。
	 *
	 * @param data
	 *            总cps、已经获取的cps、未获取的cps
	 */
	@Override
	public void showSummary(JSONObject data) {
		DecimalFormat moneyFormat = new DecimalFormat(
				getString(R.string.str_money_formatter_with_delimeter_force2bits));

		// For a missing key, optDouble returns NaN, and DecimalFormat prints it instead of
		// throwing.
		totalTv.setText(moneyFormat.format(data.optDouble("sumCps")));
		alreadyGetTv.setText(moneyFormat.format(data.optDouble("sumCpsReward")));
		notGetTv.setText(moneyFormat.format(data.optDouble("sumCpsWait")));
	}

	@Override
	public void onClick(View view) {

	}
}
