/*
 * Home-tab fragment that shows a featured product card and an auto-looping banner of news and ads,
 * all filled from one JSON object passed to bindData. loadNews sends a request, adding the user id
 * when logged in, with response and error listeners built around this fragment. Refreshes start
 * through ptrFrame.autoRefresh when the view is created, on resume or unhide when stale or
 * flagged, and loadNews runs on a login broadcast. bindData stores the refresh time that
 * refreshIfStale checks against a configured interval. Taps on banners and buttons open web pages
 * or product screens, or switch tabs through the host activity.
 */
package com.privorix.app.ui.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privorix.analytics.ActivityTracker;
import com.privorix.app.BaseFragment;
import com.privorix.app.MainActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.bean.NewsAds;
import com.privorix.app.net.ApiClient;
import com.privorix.app.ui.base.PtrHelper;
import com.privorix.app.ui.invest.CustomListActivity;
import com.privorix.app.ui.invest.ProductListActivity;
import com.privorix.app.ui.invest.ProductDetailActivity;
import com.privorix.app.webkit.SimpleWebViewActivity;
import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanotix.util.ToastUtil;
import com.quanotix.pagerindicator.AutoLoopViewPager;
import com.quanotix.pagerindicator.CirclePageIndicator;
import com.quanotix.view.RoundProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;
import com.quanotix.utils.AppPreferences;

public class IndexFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Preference key holding the time in milliseconds of the last bindData; refreshIfStale
	 * compares against it.
	 */
	private static final String indexLastRefreshKey = "indexLastRefresh";
	/**
	 * Preference flag set to true when the guide page is opened from the guide button.
	 */
	private static final String guideClickedKey = "guideClicked";

	/**
	 * Host activity cast in onAttach; it stays null when the activity does not implement the
	 * interface, and that case is only logged.
	 */
	private TabSwitchCallback tabSwitchCallback;
	/**
	 * Kept so a new progress animation can cancel the one still running.
	 */
	private ObjectAnimator progressAnimator;
	PtrFrameLayout ptrFrame;
	private View rootView;
	private RoundProgressBar progressBar;

	private String guideUrl;
	private String featureUrl;
	/**
	 * Taken from the "b" field; when empty, the invest button shows a toast instead of opening
	 * details.
	 */
	private String productId;

	private AutoLoopViewPager autoLoopViewPager;
	private NewsPagerAdapter adapter;
	private CirclePageIndicator indicator;
	/**
	 * Computed at the end of bindData and combined with the shown remaining amount to decide
	 * whether product detail opens as available.
	 */
	private boolean investExpired;

	public static IndexFragment newInstance() {
		return new IndexFragment();
	}

	/**
	 * Set to true only at the end of a completed bindData.
	 */
	protected boolean dataLoaded;

	/**
	 * Needs the view to be created, because rootView and ptrFrame must be non-null, and the host
	 * to be a MainActivity for the coupon count cast.
	 */
	final void bindData(JSONObject json) {
		ptrFrame.refreshComplete();

		// Clears the flag that onResume checks, so a forced refresh is not repeated after this
		// bind.
		AppPreferences.putBoolean("IndexChange", false);
		((MainActivity) getActivity()).setCouponCount(json
				.optInt("diffCouponCnt"));
		
		AppPreferences.putLong(indexLastRefreshKey,
				System.currentTimeMillis());

		try {
			// If parsing fails, the exception is swallowed and the banner keeps its old pages
			// while the rest of the card still binds.
			List<NewsAds> N = JSON.parseArray(
					json.getString("list"), NewsAds.class);
			// The first bind creates the adapter and starts auto-scroll. Later binds reuse it, so
			// the pager and indicator are set up only once.
			if (adapter == null) {
				adapter = new NewsPagerAdapter(getActivity(), N);
				autoLoopViewPager.setAdapter(adapter);
				setupViewPager();
			} else {
				adapter.updateItems(N);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// optString yields an empty string for a missing key, which the click handlers treat as
		// absent.
		productId = json.optString("b");
		guideUrl = json.optString("safety");

		findTextView(rootView, R.id.tv_title).setText(json
				.optString("title"));
		// The fraction is truncated, so 45.8 animates the ring from 0 to 45.
		animateProgress((int) json.optDouble("loanSchedule"));
		findTextView(rootView, R.id.tv_schedules)
				.setText(formatRate(json.optDouble("apr")));
		findTextView(rootView, R.id.tv_deadline)
				.setText(formatString(R.string.str_period_formatter,
						json.optInt("period")));

		findTextView(rootView, R.id.tv_recommendText)
				.setText(json.optString("recommendText"));

		findTextView(rootView, R.id.tv_hasInvestCount)
				.setText(formatString(R.string.index_people_formatter,
						json.optInt("hasBuyNumberOfPeople")));

		// Preference text takes precedence over the server's appRecommend. That branch sets no
		// featureUrl or click listener and leaves visibility unchanged.
		TextView featuredText = (TextView) findView(rootView, R.id.tv_appRecommend);
		String recommendText = AppPreferences.getString("assetsAssureText");
		if (!TextUtils.isEmpty(recommendText)) {
			featuredText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_assets_assure_green, 0, 0, 0);
			featuredText.setText(recommendText);
		} else {
			recommendText = json.optString("appRecommend");
			if (TextUtils.isEmpty(recommendText)) {
				featuredText.setVisibility(View.INVISIBLE);
			} else {
				featuredText.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.recommend_inform, 0, 0, 0);
				featureUrl = json.optString("featureUrlApp");
				featuredText.setText(recommendText);
				featuredText.setVisibility(View.VISIBLE);
				featuredText.setOnClickListener(this);
			}
		}

		// When isNewbie is 1, the card shows the series' invested total; any other value shows the
		// remaining amount.
		final int isNewbie = json.optInt("isNewbie");
		final boolean afterNewbieActivity = (isNewbie == 1);
		if (afterNewbieActivity) {
			DecimalFormat formatter = new DecimalFormat(
					getString(R.string.str_money_formatter_with_delimeter));
			int more = json.optInt("seriesHasInvestedAmount");
			findTextView(rootView, R.id.frag_home_tv_amount_field)
					.setText(R.string.index_newbie_total_money);
			CharSequence amount = formatString(R.string.index_money_formatter,
					formatter.format(more));
			((TextView) findTextView(rootView, R.id.tv_remainInvest)).setText(amount);

			// Defaults to 0, and only a positive rate is shown, so 1.5 becomes "+1.50".
			Double rate = json.optDouble("newbieRate", 0D);
			if (rate.compareTo(0D) > 0) {
				((TextView) rootView.findViewById(R.id.tv_newbie))
						.setText(String.format("+%.2f", rate));
			} else {
				((TextView) rootView.findViewById(R.id.tv_newbie)).setText("");
			}
		} else {
			((TextView) rootView.findViewById(R.id.tv_newbie)).setText("");

			findTextView(rootView, R.id.frag_home_tv_amount_field)
					.setText(R.string.index_remain_amount);
			TextView tvAmount = ((TextView) findTextView(rootView, R.id.tv_remainInvest));

			// The pattern comes from resources, while isInvestExpired parses the same fields with
			// its own hard-coded pattern.
			SimpleDateFormat sdf = new SimpleDateFormat(
					getString(R.string.str_server_date_formatter), Locale.US);
			Date expire = null;
			Date sys = null;
			String strExpire = json.optString("invest_expire_time");
			String strSys = json.optString("sysTime");
			Log.d(tag, "strExpire=" + strExpire + ", strSys=" + strSys);
			try {
				expire = sdf.parse(strExpire);
				sys = sdf.parse(strSys);
			} catch (Exception e) {
				Log.w(tag, "Cannot parse date:" + e.getMessage());
			}

			// Missing or unparsable dates, or an expiry before server time, show the not-available
			// text. Equal times pass here but count as expired in isInvestExpired.
			if (expire == null || sys == null || expire.before(sys)) {
				tvAmount.setText(getString(R.string.str_info_not_available));
			} else {
				// 显示剩余额
				int totalAmount = json.optInt("amount");
				int investedAmount = json.optInt("hasInvestedAmount");
				// With an amount of 10000 and 12000 invested, this is -2000, which is then shown
				// as 0.
				int remainAmount = totalAmount - investedAmount;
				Log.d(tag, "total=" + totalAmount + ", hasInvested="
						+ investedAmount + ". available=" + remainAmount);
				if (remainAmount < 0) {
					Log.w(tag,
							"available amount is a negative value, force displaying 0.");
					remainAmount = 0;
				}
				DecimalFormat formatter = new DecimalFormat(
						getString(R.string.str_money_formatter_with_delimeter));
				CharSequence remainAmountInfo = formatString(
						R.string.index_money_formatter,
						formatter.format(remainAmount));
				tvAmount.setText(remainAmountInfo);
			}
		}

		// Computed for both the newbie and normal branches, and read later by the invest button.
		investExpired = isInvestExpired(json);
		dataLoaded = true;
	}

	/**
	 * Formats the rate with a resource pattern, then appends the unit at half size; flag 33 is
	 * SPAN_EXCLUSIVE_INCLUSIVE.
	 */
	private CharSequence formatRate(double rate) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(
				getString(R.string.str_rate_formatter, rate));
		int start = ssb.length();
		ssb.append(getString(R.string.str_rate_unit));
		int end = ssb.length();
		RelativeSizeSpan span = new RelativeSizeSpan(0.5f);
		ssb.setSpan(span, start, end, 33);

		return ssb;
	}

	/**
	 * Shrinks the last character of the formatted text to 0.6 size and tints it with the index
	 * field color. The formatted result must be non-empty, or start becomes -1.
	 */
	private CharSequence formatString(int pattern, Object arg) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(getString(
				pattern, arg));

		int start = ssb.length() - 1;
		int end = ssb.length();
		RelativeSizeSpan relativeSize = new RelativeSizeSpan(0.6f);
		ssb.setSpan(relativeSize, start, end, 33);
		ForegroundColorSpan fontColor = new ForegroundColorSpan(getResources()
				.getColor(R.color.color_index_fields));
		ssb.setSpan(fontColor, start, end, 33);

		return ssb;
	}

	/**
	 * Returns true only when both dates parse and the expiry is at or before server time. An empty
	 * or malformed value throws ParseException and yields false.
	 */
	private boolean isInvestExpired(JSONObject json) {
		boolean expired = false;
		try {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.US);

			Date endDate = format.parse(json
					.optString("invest_expire_time"));
			Date curDate = format.parse(json
					.optString("sysTime"));
			if (endDate.getTime() <= curDate.getTime()) { // 到期时间小于或等于当前时间
				expired = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return expired;
	}

	/**
	 * ObjectAnimator drives the bar's progress property from 0 to the target over 1000 ms, and any
	 * earlier run is cancelled first so two animations don't compete.
	 */
	private void animateProgress(int remission) {
		if (progressAnimator != null) {
			progressAnimator.cancel();
		}
		progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0,
				remission);
		progressAnimator.setDuration(1000);
		progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		progressAnimator.start();
	}

	@Override
	public void onClick(final View v) {
		Activity ctx = getActivity();
		switch (v.getId()) {
		case R.id.index_imgbtn_guide:// 新手指南
			if (!TextUtils.isEmpty(guideUrl)) {
				ActivityTracker.onEvent(ctx, "user_guide");
				// Records that the guide was opened, but only when a guide URL was bound.
				AppPreferences.putBoolean(guideClickedKey, true);
				Intent wvIntent = SimpleWebViewActivity.newIntent(getActivity(),
						ApiClient.resolveUrl(guideUrl));
				startActivity(wvIntent);
			}
			break;
		case R.id.btn_invest:// 我也来投资
			if (TextUtils.isEmpty(productId)) {
				ToastUtil.show("暂无首页推荐标");
				return;
			}
			// Reads the text displayed by bindData, so availability depends on the exact
			// formatting produced by formatString.
			String remainAmount = ((TextView) findTextView(rootView, R.id.tv_remainInvest))
					.getText() + "";

			// Detail opens as unavailable when the shown text equals the literal zero-amount
			// string or the investment has expired.
			boolean available = !("0元".equals(remainAmount)) && !investExpired;

			ActivityTracker.onEvent(ctx, "clickInvestBtn");
			Intent intent = ProductDetailActivity.createIntent(ctx, productId,
					available);
			startActivity(intent);
			break;
		case R.id.tv_appRecommend:
			if (!TextUtils.isEmpty(featureUrl)) {
				Intent wvIntent = SimpleWebViewActivity.newIntent(getActivity(),
						ApiClient.resolveUrl(featureUrl));
				startActivity(wvIntent);
			}
			break;
		}
	}

	/**
	 * Runs before onCreateView, so the callback is in place before any banner tap.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			tabSwitchCallback = (TabSwitchCallback) activity;
		} catch (ClassCastException e) {
			Log.e(tag,
					"Activity must implement "
							+ TabSwitchCallback.class.getSimpleName());
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Registered here and unregistered in onDestroyView; the two calls must stay paired with
		// the view lifecycle.
		getActivity().registerReceiver(loginReceiver,
				loginReceiver.createFilter());

		// Inflated without a parent, which is why the lint warning is suppressed.
		rootView = inflater.inflate(R.layout.frag_home, null);

		ptrFrame = (PtrFrameLayout) findViewRaw(rootView, R.id.index_ptrframe);
		progressBar = (RoundProgressBar) findViewRaw(rootView,
				R.id.roundProgressBar1);

		bindListeners();

		autoLoopViewPager = (AutoLoopViewPager) findViewRaw(rootView, R.id.autoLoop);
		indicator = (CirclePageIndicator) findViewRaw(rootView, R.id.indy);

		PtrHelper.setup(ptrFrame);
		// Starts a refresh on first display. Horizontal drags are then excluded from the pull
		// gesture so banner swipes don't trigger it.
		ptrFrame.autoRefresh();
		ptrFrame.disableWhenHorizontalMove(true);
		return rootView;
	}

	/**
	 * Called once, when the adapter is first created. Pages advance every 5000 ms, with the scroll
	 * animation slowed by a factor of 10.
	 */
	private void setupViewPager() {
		autoLoopViewPager.setBoundaryCaching(true);
		autoLoopViewPager.setAutoScrollDurationFactor(10.0);
		autoLoopViewPager.setInterval(5000);
		autoLoopViewPager.startAutoScroll();

		indicator.setViewPager(autoLoopViewPager);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		getActivity().unregisterReceiver(loginReceiver);
	}

	private void bindListeners() {
		ptrFrame.setPtrHandler(ptrHandler);
		findViewRaw(rootView, R.id.btn_invest).setOnClickListener(this);
		((ImageButton) findViewRaw(rootView, R.id.index_imgbtn_guide))
				.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The IndexChange flag forces a refresh while visible; otherwise only a stale refresh time
		// triggers one.
		if (isVisible() && AppPreferences.getBoolean("IndexChange")) {
			ptrFrame.autoRefresh();
		} else {
			refreshIfStale();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshIfStale();
	}

	/**
	 * Elapsed milliseconds since the last bind are compared with the configured integer, so a
	 * 600000 ms gap against a 300000 limit refreshes.
	 */
	private void refreshIfStale() {
		final long after = System.currentTimeMillis()
				- AppPreferences.getLong(
						indexLastRefreshKey);
		if (after > getResources().getInteger(R.integer.fragment_autorefresh_time)) {
			ptrFrame.autoRefresh();
		}
	}

	/**
	 * Banner adapter that maps each position to one NewsAds page, reusing page views removed from
	 * the pager.
	 */
	class NewsPagerAdapter extends PagerAdapter {

		private SparseArray<String> imageUrls;
		List<NewsAds> items;
		private LayoutInflater inflater;
		/**
		 * Each newly inflated page gets the next id starting at 100; recycled pages keep their id.
		 */
		private int nextViewId = 100;
		/**
		 * Pages removed in destroyItem wait here and are reused by instantiateItem before any new
		 * inflation.
		 */
		private Queue<View> recycledViews = new LinkedList<View>();

		private NewsPagerAdapter(Context context, List<NewsAds> items) {
			super();
			this.items = items;
			cacheImageUrls();
			inflater = LayoutInflater.from(context);
		}

		public void updateItems(List<NewsAds> items) {
			this.items = items;
			cacheImageUrls();
			notifyDataSetChanged();
			Log.d(tag, "News & ads updated!");
		}

		/**
		 * Rebuilds the position-to-full-URL map from the current items, so it must run whenever
		 * items change.
		 */
		private void cacheImageUrls() {
			if (imageUrls == null) {
				imageUrls = new SparseArray<String>();
			}
			if (imageUrls.size() > 0) {
				imageUrls.clear();
			}
			Log.d(tag, "Caching complete url of images....");
			for (int i = 0; i < items.size(); ++i) {
				final String iconUrl = items.get(i).getImage_filename();
				imageUrls.put(i, ApiClient.resolveUrl(iconUrl));
			}
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager recreate every page after
			// notifyDataSetChanged, so updated items replace stale pages.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = recycledViews.poll();
			if (view == null) {
				view = inflater.inflate(R.layout.news_gallery_page, null);
				view.setId(nextViewId++);
			}
			ImageView news = (ImageView) view.findViewById(R.id.mage);
			news.setScaleType(ImageView.ScaleType.FIT_XY);
			// The position is captured, and items are read at click time, so a tap uses the list
			// current at that moment.
			news.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final NewsAds ads = items.get(position);
					handleAdClick(ads);
				}
			});
			ImageLoader.getInstance().displayImage(imageUrls.get(position),
					news, ApiClient.getDisplayOptions());
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			final View v = (View) object;
			// Queued for reuse before being detached from the container.
			recycledViews.add(v);
			container.removeView(v);
		}

	}

	private LoginReceiver loginReceiver = new LoginReceiver();

	/**
	 * Reloads index data when the login action is broadcast, so the next request carries the user
	 * id.
	 */
	private class LoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(tag, "action received:" + intent.getAction());
			loadNews();
		}

		private IntentFilter createFilter() {
			final IntentFilter filter = new IntentFilter();
			filter.addAction("com.privorix.app.action.login");
			return filter;
		}

	}

	/**
	 * Builds request parameters and adds userId only for a logged-in session. The result goes to
	 * the listeners, which hold this fragment.
	 */
	final void loadNews() {
		Map<String, String> params = ApiClient.createParams("162");
		if (UserSession.getInstance().isLoggedIn()) {
			params.put("userId", UserSession.getInstance().getUserId());
		}
		ApiClient.sendRequest(params, new IndexResponseListener(
				this), new IndexErrorListener(this));
	}

	private PtrHandler ptrHandler = new IndexPtrHandler(this);

	/**
	 * Dispatches on the ad's open type: 0 and 2 do nothing, 1 opens its URL, 3 switches to tab 1,
	 * and 4 to 6 open list or detail screens. Unknown types are only logged.
	 */
	private void handleAdClick(final NewsAds ads) {
		final Activity ctx = getActivity();
		int openType = ads.getOpen_type();
		Log.v(tag, "Ad open type=" + openType);
		Intent intent;
		switch (openType) {
		case 0: // 无跳转
		case 2: // 无跳转
			break;
		case 1: // 指定链接
			intent = SimpleWebViewActivity.newIntent(ctx, ads.getUrl());
			startActivity(intent);
			break;
		case 3: // 投资
			tabSwitchCallback.switchTab(1);
			break;
		case 4:// 优选专区列表
			intent = ProductListActivity.createIntent(ctx);
			startActivity(intent);
			break;
		case 5: // 标签专区
			intent = CustomListActivity.newIntent(ctx);
			startActivity(intent);
			break;
		case 6:// 首页推荐标
			intent = ProductDetailActivity.createIntent(ctx,
					ads.getRelatedBid(), true);
			startActivity(intent);
			break;
		default:
			Log.e(tag, "Un supported type:" + openType);
			break;
		}
	}

	/**
	 * Implemented by the host activity so banner type 3 can switch to another tab by index.
	 */
	public interface TabSwitchCallback {
		public void switchTab(int tabIndex);
	}
}
