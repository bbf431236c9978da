/*
 * Home screen showing one recommended product. loadData sends request 162, adding the user id when
 * someone is logged in, and HomeSuccessListener passes the reply to renderHome, which fills the
 * footer card and animates the progress ring. A pull-down, a login broadcast, or onResume while
 * the IndexChange preference is set all trigger a reload, and renderHome clears that flag. The
 * product id and expiry saved by renderHome decide what the invest button opens. The receiver is
 * registered in onCreateView and unregistered in onDestroyView, so each view creation is paired
 * with one removal.
 */
package com.privorix.app.assets;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.bean.User;
import com.privorix.app.net.NetUtil;
import com.privorix.app.ui.home.NewbieGuideActivity;
import com.privorix.app.ui.invest.ProductDetailActivity;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.SafeJsonObject;
import com.quanotix.utils.ViewUtil;
import com.quanotix.view.RoundProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements OnRefreshListener<ListView> {
	/**
	 * Package-visible so the listener classes log under this tag.
	 */
	final String TAG = HomeFragment.class.getSimpleName();
	ListView listView;
	PullToRefreshListView refreshListView;
	protected boolean loaded;
	protected long refreshTime = 0;
	/**
	 * Formats the last-updated label of the pull-down header as month-day and 24-hour time.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
			Locale.US);

	private RoundProgressBar progressBar;
	/**
	 * Set by renderHome through isExpired and read when the invest button is tapped.
	 */
	private boolean expired;
	/**
	 * Set from reply key b; it stays null until a reply is rendered, which the invest button
	 * checks.
	 */
	private String productId;
	View footerView;
	private ObjectAnimator progressAnimator;

	@Override
	protected int getLayoutId() {
		return R.layout.ly_home;
	}

	private LoginReceiver receiver = new LoginReceiver();

	/**
	 * Reloads the home data whenever the login action is broadcast, so the card is refreshed for
	 * the new user.
	 */
	private class LoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "action received:" + intent.getAction());
			loadData();
		}

		private IntentFilter createFilter() {
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.privorix.app.action.login");
			return filter;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Registered before super.onCreateView, because that call runs initViews and its first
		// loadData.
		getActivity().registerReceiver(receiver, receiver.createFilter());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Matches the registration in onCreateView, so a recreated view registers the receiver
		// again without leaving a duplicate behind.
		getActivity().unregisterReceiver(receiver);
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initViews() {
		refreshListView = (PullToRefreshListView) findView(R.id.pullLv);
		refreshListView.setPullRefreshEnabled(true);
		listView = refreshListView.getRefreshableView();

		// The whole product card is a footer on an otherwise empty list, so it scrolls and is
		// pulled down as part of the refreshable list.
		footerView = LayoutInflater.from(context).inflate(R.layout.frag_home, null);
		listView.addFooterView(footerView);
		// The title bar's help button opens the guide; the card's copy stays hidden.
		footerView.findViewById(R.id.index_imgbtn_guide).setVisibility(View.GONE);
		
		// The adapter stays empty; it is set only so the list draws its footer.
		List<String> contents = new ArrayList<String>();
		listView.setDivider(null);
		listView.setDividerHeight(0);
		listView.setAdapter(new ArrayAdapter<String>(context,
				android.R.layout.simple_expandable_list_item_1, contents));
		progressBar = ((RoundProgressBar) findView(R.id.roundProgressBar1));
		loadData();
	}

	@Override
	protected void setListeners() {
		refreshListView.setOnRefreshListener(this);

		findView(R.id.btn_invest).setOnClickListener(this);
		((ImageButton) findView(R.id.title_right_btn))
				.setOnClickListener(this);

		refreshListView.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
	}



	void renderHome(String jsonResult) {
		// The refresh indicator is ended first, so it stops even if a later step throws.
		refreshListView.onPullDownRefreshComplete();
		refreshListView.setLastUpdatedLabel(dateFormat.format(new Date()));

		// Clearing the flag stops onResume from reloading until something sets the flag back to
		// true.
		AppPreferences.putBoolean("IndexChange", false);
		JSONObject json = SafeJsonObject.parseJsonObject(jsonResult);
		Log.d(TAG, "handle json:" + json.toString());
		productId = json.optString("b");
		findTextView(R.id.tv_title).setText(json.optString("title"));
		// The rate is cut to an int before it is animated, so 57.8 becomes 57.
		animateProgress((int) json.optDouble("loanSchedule"));
		findTextView(R.id.tv_schedules).setText(
				String.format("%.2f", json.optDouble("apr")));
		String periodUnit = getString(R.string.invest_period_unit_day);
		// 0 selects months, -1 years, and any other value keeps days; a missing key reads as 0 and
		// therefore shows months.
		int unit = json.optInt("periodUnit");
		if(unit == 0){
			periodUnit = getString(R.string.invest_period_unit_month);
		}else if(unit == -1){
			periodUnit = getString(R.string.invest_period_unit_year);
		}
		findTextView(R.id.tv_deadline).setText(
				getString(R.string.index_deadline, json.optString("period"),periodUnit));
		findTextView(R.id.tv_recommendText).setText(
				json.optString("recommendText"));
		findTextView(R.id.tv_appRecommend).setText(
				json.optString("appRecommend"));
		findTextView(R.id.tv_hasInvestCount).setText(
				getString(R.string.index_people_formatter,
						(json.optInt("hasBuyNumberOfPeople"))));
		// The appRecommend line is made invisible, but keeps its space, when recommendText is
		// empty.
		findTextView(R.id.tv_appRecommend).setVisibility("".equals(json.optString("recommendText")) ? View.INVISIBLE: View.VISIBLE);

		// Newbie products show the series' invested total and a bonus rate; all other products
		// show the remaining amount.
		boolean isNewbie = (json.optInt("isNewbie") == 1);
		if (isNewbie) {
			findTextView(R.id.frag_home_tv_amount_field).setText(R.string.index_newbie_total_money);
			findTextView(R.id.tv_remainInvest).setText(
					getString(R.string.index_money_formatter,
							(json.optInt("seriesHasInvestedAmount"))));
			// optDouble gives NaN for a missing key, and NaN > 0.0 is false, so the bonus text is
			// cleared; a value of 2.5 shows as +2.50%.
			Double newbieRate = json.optDouble("newbieRate");
			if(newbieRate > 0.0){
				((TextView) footerView.findViewById(R.id.tv_newbie)).setText(String.format("+%.2f", newbieRate) + "%");
			}else{
				((TextView) footerView.findViewById(R.id.tv_newbie)).setText("");
			}
		} else {
			((TextView) footerView.findViewById(R.id.tv_newbie)).setText("");
			findTextView(R.id.frag_home_tv_amount_field).setText(R.string.index_remain_amount);
			TextView tv_remainInvest = findTextView(R.id.tv_remainInvest);

			// If either time fails to parse, its Date stays null and the remaining amount shows as
			// not available.
			SimpleDateFormat sdf = new SimpleDateFormat(
					getString(R.string.str_server_date_formatter));
			String strExpire = json.optString("invest_expire_time");
			String strSys = json.optString("sysTime");
			Log.d(TAG, "strExpire=" + strExpire + ", strSys=" + strSys);
			Date expire = null;
			Date systime = null;
			try {
				expire = sdf.parse(strExpire);
				systime = sdf.parse(strSys);
			} catch (Exception e) {
				Log.w(TAG, "Cannot parse date:" + e.getMessage());
			}
			// The amount is shown only while the expiry is not before the server time, so equal
			// times still show it.
			if (expire != null && systime != null && !expire.before(systime)) {
				int total = json.optInt("amount");
				int hasInvested = json.optInt("hasInvestedAmount");
				// Example: an amount of 10000 with 12000 invested gives -2000, which is shown as
				// 0.
				int available = total - hasInvested;
				Log.d(TAG, "total=" + total + ", hasInvested="
						+ hasInvested + ". available=" + available);
				if (available < 0) {
					Log.w(TAG,
							"available amount is a negative value, force displaying 0.");
					available = 0;
				}
				tv_remainInvest.setText(getString(
						R.string.index_money_formatter, available));
			} else {
				tv_remainInvest
						.setText(getString(R.string.str_info_not_available));
			}
		}

		// Kept for the invest button; loaded records that at least one reply has been rendered.
		expired = isExpired(json);
		loaded = true;
	}

	/**
	 * Returns true when the expiry is at or before the server time, so equal times count as
	 * expired; if either string fails to parse with this fixed pattern, it returns false.
	 */
	private boolean isExpired(JSONObject json) {
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.US);
			Date invest_expire_time = df.parse(json
					.optString("invest_expire_time"));
			Date sysTime = df.parse(json.optString("sysTime"));
			if (invest_expire_time.getTime() <= sysTime.getTime()) {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Any running animation is cancelled first so two reloads never animate the ring together;
	 * each run goes from 0 to the new value over one second.
	 */
	private void animateProgress(int progress) {
		if (progressAnimator != null) {
			progressAnimator.cancel();
		}
		progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, progress);
		progressAnimator.setDuration(1000L);
		progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		progressAnimator.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_btn:
			startActivity(NewbieGuideActivity.newIntent(context));
			break;
		case R.id.btn_invest:
			// With no product id there is nothing to open, so a toast is shown and no activity
			// starts.
			if(TextUtils.isEmpty(productId)){
				ViewUtil.showToast("暂无首页推荐标");
				return;
			}
			// Investing is allowed only while an amount remains and the product has not expired
			startActivity(ProductDetailActivity.createIntent(context, productId,
					!("0元".equals("" + findTextView(R.id.tv_remainInvest).getText())
							|| expired)));
			break;
		}
	}

	// Life Cycle: Network
	@Override
	public void onResume() {
		super.onResume();
		// isVisible stops a hidden fragment from reloading even when the flag is set.
		if (isVisible() && AppPreferences.getBoolean("IndexChange")) {
			loadData();
		}
	}

	// Life Cycle: User Interaction
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadData();
	}
	
	/**
	 * Pull-up does nothing; only pull-down reloads.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}

	// Business Methods
	private void loadData() {
		// Request type 162; without a logged-in user the request goes out with no userId.
		Map<String, String> params = DataHandler.buildOptParams("162");
		User loginUser = BaseApplication.getInstance().getLoginUser();
		if (null != loginUser) {
			params.put("userId", loginUser.getId());
		}
		NetUtil.sendRequest(params, new HomeSuccessListener(this), new HomeErrorListener(this));
	}
}
