/*
 * Shows the user's account summary (total assets, earnings and available balance) in a list
 * header, with paged investment records below, and polls an unread-message count every ten
 * minutes. A pull-down sends page 1 through firstPageListener and a pull-up sends the next page
 * through nextPageListener. On success both hand the JSON to handleAssets, which updates the
 * header, preferences, the current user, page.list and the paging state. The single requestParams
 * map is built in initViews and changed on every request, so no request may run before initViews.
 * The "AmountChange" preference marks stale amounts: handleAssets clears it, and onResume and
 * onHiddenChanged reload while it is set.
 */
package com.privorix.app.assets;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.privorix.app.AssetsAvailableActivity;
import com.privorix.app.AssetsProductsDetailActivity;
import com.privorix.app.AssetsRecordActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.LoginRequiredDialog;
import com.privorix.app.MessageActivity;
import com.privorix.app.ProfitActivity;
import com.privorix.app.bean.AssetsBean;
import com.privorix.app.bean.AssetsMainBean;
import com.privorix.app.bean.PageBean;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.manage.JsonUtil;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.pulltorefresh.PullToRefreshBase;
import com.quanotix.pulltorefresh.PullToRefreshListView;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class AccountAssetsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	private final String TAG = AccountAssetsFragment.class.getSimpleName();
	ImageButton messageButton;
	private TextView titleView;
	private TextView totalAssetsView;
	private TextView availableView;
	private TextView profitView;
	private LayoutInflater inflater;
	public PullToRefreshListView pullListView;
	private ListView listView;
	public View headerView;
	private RelativeLayout gotoInvestLayout;
	private Button gotoInvestButton;
	Map<String, String> requestParams;
	/**
	 * Month-day hour:minute pattern that FirstPageListener uses for the pull list's last-updated
	 * label.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
	/**
	 * Holds the loaded records and the current page number; the adapter reads page.list directly,
	 * so initViews gives it an empty list before the adapter is attached.
	 */
	PageBean<AssetsBean> page = new PageBean<AssetsBean>();
	private AssetsAdapter adapter;
	/**
	 * Flag taken from the last successful response and forwarded to AssetsAvailableActivity when
	 * the available-balance row is tapped.
	 */
	private int electronicAgent;
	/**
	 * The three listeners keep a back reference and work on this fragment's package-private fields
	 * (page, pullListView, dateFormat, dialog, loadingDialog).
	 */
	private Response.Listener<JSONObject> firstPageListener = new FirstPageListener(
			this);
	private Response.Listener<JSONObject> nextPageListener = new NextPageListener(
			this);
	private Response.ErrorListener errorListener = new RequestErrorListener(
			this);
	Dialog dialog;
	LoginRequiredDialog loadingDialog;
	/**
	 * stopTimer cancels and nulls this timer because a cancelled java.util.Timer rejects new
	 * tasks; startTimer then creates a fresh one.
	 */
	public Timer timer = new Timer();
	TimerTask timerTask = new RefreshTimerTask();
	public boolean initialized;
	/**
	 * Total number of records reported by the server; pull-up loading stays enabled while fewer
	 * rows than this are loaded.
	 */
	int recordCount;
	/**
	 * Built during field initialization, so it handles messages on the looper of the thread that
	 * creates the fragment, not on the timer thread.
	 */
	private Handler messageHandler = new MessageHandler(this);
	View homeTab; // The shortcut tab on the tab group.

	@Override
	protected int getLayoutId() {
		return R.layout.frag_account;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View accountView = super.onCreateView(inflater, container,
				savedInstanceState);
		// The message button sends its clicks to the same onClick switch as the header rows.
		messageButton = (ImageButton) accountView.findViewById(R.id.btn_message);
		messageButton.setOnClickListener(this);
		
		return accountView;
		
	}

	@Override
	protected void initViews() {

		inflater = LayoutInflater.from(context);

		titleView = findTextView(R.id.title_tv);
		updateTitle();

		gotoInvestLayout = (RelativeLayout) findView(R.id.ly_goto);
		gotoInvestButton = findButton(R.id.gotoInvest);

		// The pull list sits inside the R.id.ly container, so it is found through that view.
		pullListView = (PullToRefreshListView) findView(R.id.ly).findViewById(
				R.id.listView);
		// Pull-up starts enabled and is narrowed by handleAssets once the server's record count is
		// known.
		pullListView.setPullLoadEnabled(true);
		pullListView.setOnRefreshListener(this);
		listView = setupListView(pullListView);

		headerView = inflater.inflate(R.layout.assets_head, null);
		// The header is added before setAdapter, which older Android releases require. It also
		// shifts every item position by one, which onItemClick corrects for.
		listView.addHeaderView(headerView);
		headerView.findViewById(R.id.ly_sy).setOnClickListener(this);
		headerView.findViewById(R.id.ly_ky).setOnClickListener(this);
		headerView.findViewById(R.id.showRecord).setOnClickListener(this);

		totalAssetsView = (TextView) headerView.findViewById(R.id.totalAssets);
		availableView = (TextView) headerView.findViewById(R.id.tv_ky);
		profitView = (TextView) headerView.findViewById(R.id.tv_sy);

		// Built once and reused for every page request; requestPage and onPullDownToRefresh
		// overwrite the currPage and userId keys each time.
		requestParams = DataHandler.buildOptParamsMap("166");
		page.list = new ArrayList<AssetsBean>();
		adapter = new AssetsAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Starts the first load at once by triggering the pull-down refresh with no delay.
		pullListView.doPullRefreshing(true, 0L);
		if (timer != null && timerTask != null) {
			Log.error("AccountAssetsFragment", "initView() ");
			// The first message poll runs after 2000 ms, then every 600000 ms (ten minutes).
			timer.schedule(timerTask, 2000, 600000);
		}
		initialized = true;
	}

	public ListView setupListView(PullToRefreshListView pullListView2) {
		ListView listView = pullListView2.getRefreshableView();
		listView.setDivider(new ColorDrawable(context.getResources().getColor(
				R.color.item_yjq)));
		listView.setDividerHeight(1);
		listView.setCacheColorHint(Color.rgb(0x00, 0x00, 0x00));
		listView.setSelector(R.color.grey_e6);
		return listView;
	}
 

	@Override
	protected void setListeners() {
		gotoInvestButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btn_message:
			startActivity(new Intent(getActivity(), MessageActivity.class));
			break;
		case R.id.showRecord:
			context.startActivity(new Intent(context, AssetsRecordActivity.class));
			break;

		case R.id.ly_sy:
			context.startActivity(new Intent(context, ProfitActivity.class));
			break;
		case R.id.ly_ky:
			Intent intent = new Intent(context, AssetsAvailableActivity.class);
			intent.putExtra("usableBalance",
					availableView.getText().toString());
			intent.putExtra("isElectronicAgent", electronicAgent);
			context.startActivity(intent);
			break;
		case R.id.gotoInvest:
			// homeTab is looked up in onActivityCreated; clicking it switches to the home tab.
			homeTab.performClick();
			break;
		default:
			break;

		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	// The tab button belongs to the host activity's layout, so it is looked up here rather than in
	// onCreateView.
	homeTab=getActivity().findViewById(R.id.radio_home);	
	}

	private void requestPage(int currPage, Response.Listener<JSONObject> listener) {
		// Changes the shared map, so each request carries the page number from the most recent
		// call.
		requestParams.put("currPage", "" + currPage);
		Log.error("AccountAssetsFragment", "setRequest() " + requestParams.toString());
		RetryJsonRequest request = new RetryJsonRequest(
				DataHandler.postForm(requestParams), null, listener,
				errorListener);
		requestQueue.add(request);
	}

	void handleAssets(JSONObject jsonObject) {
		// Error code -1 means success; any other code only shows the server message and leaves the
		// header and list unchanged.
		if (JsonUtil.getErrorCode(jsonObject) != -1)
			Toast.makeText(context, JsonUtil.getMsg(jsonObject),
					Toast.LENGTH_LONG).show();
		else {
			AppPreferences.putBoolean("AmountChange", false);
			electronicAgent = jsonObject.optInt("isElectronicAgent");
			recordCount = jsonObject.optInt("totalNumInvestRecord");
			// Round the total assets to a precision of 2.
			Double totalAssets = Double.valueOf(String.format("%.2f",
					Double.valueOf(jsonObject.optString("totalAssets"))));
			// For a totalAssets of "1234.567", the rounding gives 1234.57 and the view shows
			// "1,234.57". Passing false leaves this view's text size as laid out.
			setAmountText(totalAssetsView, totalAssets, false);

			double totalMoney = Double.valueOf(jsonObject.optString("totalMoney"));
			setAmountText(profitView, totalMoney, true);

			// The balance is also saved as a float preference and on the current user, so other
			// screens can read it without a request.
			double usableBalance = jsonObject.optDouble("usableBalance");
			setAmountText(availableView, usableBalance, true);
			AppPreferences
					.putFloat("keyUsableAmount", (float) usableBalance);
			BaseApplication.getInstance().getCurrentUser().setAvailableBalance(usableBalance);

			// The invest prompt appears only when assets plus earnings come to zero or less. For
			// example, 0 and 0 show it, while 100 and 0 hide it.
			double total = Float.valueOf(jsonObject.optString("totalAssets"))
					+ Double.valueOf(jsonObject.optString("totalMoney"));
			gotoInvestLayout.setVisibility(total <= 0.0 ? View.VISIBLE
					: View.GONE);
			page.setPageAndList(jsonObject, AssetsBean.class,
					"investRecordList");

			// With 10 of 25 records loaded, pull-up stays enabled and more data is reported; at 25
			// of 25 both are switched off.
			pullListView.setPullLoadEnabled(page.list.size() < recordCount);
			pullListView.setHasMoreData(page.list.size() < recordCount);
			adapter.notifyDataSetChanged();// Notify the adapter.
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resets to page 1 so a pull-down reloads from the start.
		page.currPage = 1;
		// The user id is read fresh on each refresh, so a change of logged-in user is picked up.
		requestParams.put("userId", AppPreferences.getString("keyUserId"));

		requestPage(page.currPage, firstPageListener);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for the page after the current one without changing currPage; NextPageListener
		// advances it only on success, so a failed load retries the same page.
		requestPage(page.currPage + 1, nextPageListener);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The header view takes position 0.
		if (position < 1 || position > page.list.size()) {
			return;
		}
		// The header offset is removed here: list position 3 maps to record index 2.
		AssetsBean obj = page.list.get(position - 1);
		// Must run before detailStatus is read into the intent.
		obj.setDetailStatus();
		Intent intent = new Intent(context, AssetsProductsDetailActivity.class);
		intent.putExtra("id", obj.getId());
		intent.putExtra("bid_id", obj.getBid_id());
		intent.putExtra("flag", obj.detailStatus);
		intent.putExtra("sign", obj.getSign());
		intent.putExtra("sign2", obj.getSign2());
		intent.putExtra("isFail", obj.isFail);
		intent.putExtra("transfer_id", obj.getTransfer_id());
		context.startActivity(intent);
	}

	/**
	 * 
	 * @param textView
	 *            The container for all texts.
	 * @param amount
	 *            The double value.
	 * @param withDec
	 *            whether to adapt the text size to the length of the amount.
	 */
	private void setAmountText(TextView textView, Double amount, boolean withDec) {
		// Groups digits in threes and keeps up to three decimals, dropping trailing zeros:
		// 1234567.5 becomes "1,234,567.5".
		String pattern = "###,###,###.###";
		DecimalFormat decimalFormat = new DecimalFormat(pattern);
		String amountString = decimalFormat.format(amount);

		if (withDec) {
			// Text sizes by string length: "12,345.6" (8 characters) gets 35, "123,456.78" (10)
			// gets 30, and "1,234,567.5" (11) gets 25.
			if (amountString.length() < 11 && amountString.length() > 8) {
				textView.setTextSize(30);
			} else if (amountString.length() >= 11) {
				textView.setTextSize(25);
			} else {
				textView.setTextSize(35);
			}
		}

		textView.setText(amountString);
	}

	/**
	 * Empties the records and zeroes the three header amounts; the list is refreshed only when an
	 * adapter exists.
	 */
	public void resetView() {
		page.resetData();
		totalAssetsView.setText("0");
		availableView.setText("0");
		profitView.setText("0");
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Shows the title with the masked phone number of the logged-in user.
	 */
	private void updateTitle() {

		// When no user is logged in, the title keeps its current text and only a warning is
		// logged.
		if (!BaseApplication.getInstance().isLoggedIn())
			Log.warn(TAG, "User should already logged to view this page.");
		else {
			String phone = BaseApplication.getInstance().getCurrentUser().getUsername();

			// Usernames shorter than 7 characters get the plain title with no masked number.
			if (phone == null || phone.length() < 7) {
				// Reset the title.
				titleView.setText(getString(R.string.title_frag_assets));
			} else {
				SpannableStringBuilder builder = new SpannableStringBuilder();
				// start is the length of the plain title and end is the full length, so the 0.7
				// size span covers only the parenthesised masked number. For a 4-character title,
				// the span begins at 4.
				int start = builder.append(
						getString(R.string.title_frag_assets)).length();
				int end = builder.append("(")
						.append(AppUtils.maskPhone(phone)).append(")").length();
				builder.setSpan(new RelativeSizeSpan((float) 0.7), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// Set on title.
				titleView.setText(builder);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Reloads only when another screen has flagged the amounts as changed; otherwise the
			// loaded data is kept.
			if (AppPreferences.getBoolean("AmountChange")) {
				reloadData();
			}
			// Polling runs only while the fragment is shown and is stopped when it is hidden.
			startTimer();
		} else {
			stopTimer();
		}
	}

	/**
	 * The list is emptied and redrawn before the refresh so stale rows are not shown while the
	 * request runs; the title is refreshed in case the user changed.
	 */
	private final void reloadData() {
		page.resetData();
		adapter.notifyDataSetChanged();
		onPullDownToRefresh(pullListView);
		updateTitle();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.debug("AccountAssetsFragment", "onResume() "

		);
		// Covers returning from another activity, where onHiddenChanged is not called; it applies
		// only while the fragment is visible.
		if (isVisible() && AppPreferences.getBoolean("AmountChange")) {
			page.resetData();
			adapter.notifyDataSetChanged();
			pullListView.doPullRefreshing(true, 0L);
		}

		// The dialog appears on every resume until DialogCloseListener clears "show_dialog".
		if (AppPreferences.getBoolean("show_dialog")) {
			dialog = ActivityNavigator.createDialog(activity, null,
					AppPreferences.getString("msg_money"), false,
					new DialogCloseListener(this));
			// Touching outside does not dismiss the dialog, so the flag is cleared only through
			// its close listener.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		// A new task is needed each time because a TimerTask cannot be scheduled twice; the first
		// poll runs after 1000 ms.
		timerTask = new RefreshTimerTask();
		timer.schedule(timerTask, 1000, 600000);
	}

	public void stopTimer() {
		if (timer != null) {
			timer.purge();// Remove all cancelled tasks.
			timer.cancel();
			timer = null;
		}
	}

	class RefreshTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer's background thread; the response comes back through
			// messageHandler.
			requestMessage();
		}
	}

	private void requestMessage() {
		Log.debug("AccountAssetsFragment", "requestMsg() ");
		// Uses its own parameter map, separate from requestParams, with the stored user id as
		// "id".
		Map<String, String> param = DataHandler.buildOptParams("185");
		param.put("id", AppPreferences.getString("keyUserId"));
		DataHandler.sendJsonWithDialogFlag(requestQueue, param, context,
				messageHandler, false);
	}

	class TimeComparator implements Comparator {

		public int compare(Object arg0, Object arg1) {
			return compareTime((AssetsMainBean) arg0, (AssetsMainBean) arg1);
		}

		public int compareTime(AssetsMainBean s1, AssetsMainBean s2) {
			long s11 = Long.valueOf(s1.getTimeStr());
			long s22 = Long.valueOf(s2.getTimeStr());

			if (s11 < s22) {
				return 1;
			} else if (s11 == s22) {
				return 0;
			} else {
				return -1;
			}
		}
	}

	@SuppressLint("ResourceAsColor")
	class AssetsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Counts only records; the ListView adds the header row itself.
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
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder vh;
			if (convertView != null && convertView.getTag() instanceof ViewHolder) {
				vh = (ViewHolder) convertView.getTag();
			} else {
				vh = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_assets_main, null);
				vh.layout = (LinearLayout) convertView.findViewById(R.id.ly1);
				vh.statusView = (TextView) convertView
						.findViewById(R.id.tv_status);
				convertView.setTag(vh);
			}
			// Fills the item's views from the bean, then the status text is read back from the
			// view to choose its colour.
			ViewUtil.setTextByTag(vh.layout, page.list.get(position));
			String status = vh.statusView.getText().toString();
			// 未生息
			if (status.equals("未生息")) {
				vh.statusView.setTextColor(Color.LTGRAY);
			}
			// 生息中
			if (status.equals("生息中")) {
				vh.statusView.setTextColor(Color.RED);
			}
			// 转让中
			if (status.equals("转让中")) {
				vh.statusView.setTextColor(Color.BLUE);
			}
			// 已转让
			if (status.equals("已转让")) {
				vh.statusView.setTextColor(Color.LTGRAY);
			}
			// 已结清
			if (status.equals("已结清")) {
				vh.statusView.setTextColor(Color.LTGRAY);
			}
			return convertView;
		}
	}

	/**
	 * Caches the item container and status view so recycled rows skip the findViewById calls.
	 */
	static class ViewHolder {
		LinearLayout layout;
		TextView statusView;
	}
}
