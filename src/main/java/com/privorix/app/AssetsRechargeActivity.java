/*
 * Recharge screen. initViews shows a progress dialog and requests the bank limit list with code
 * 210, handing the reply to BankLimitListener or AssetsRechargeErrorListener; buildBankItems turns
 * BankLimitInfoBean entries into row maps. The recharge button checks the entered amount and sends
 * request 208 through ViewUtil, and the clear button empties the input.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.privorix.analytics.ActivityTracker;
import com.privorix.app.bean.BankLimitInfoBean;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.privorix.wyxt.R2;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AssetsRechargeActivity extends BaseActivity {
	private EditText amountInput;
	private Button rechargeButton;

	public ListView bankListView;
	SimpleAdapter bankAdapter;

	private final String TAG = "AssetsRechargeActivity";
	Dialog loadingDialog;

	List<BankLimitInfoBean> bankLimits = new ArrayList<BankLimitInfoBean>();

	ImageButton clearButton;
	protected int type;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets_recharge;
	}

	@Override
	protected void initViews() {
		titleView.setText("充值");

		amountInput = findEditText(R.id.edt_recharge);
		rechargeButton = findButton(R.id.btn_recharge);
		clearButton = (ImageButton) findViewById(R.id.recharge_imgbtn_clearInput);
		bankListView = (ListView) findViewById(R.id.lv_bank_info);
		Map<String, String> params = DataHandler.buildOptParams("210");
		// query bank list
		loadingDialog = ActivityNavigator.createProgressDialog(this,
				(Object) "请稍等...");
		// Back can dismiss the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();

		JsonObjectRequest request = new RetryJsonRequest(
				DataHandler.postForm(params), null, responseListener,
				errorListener);
		// A 15 second timeout, no retries and a backoff multiplier of 0, so a slow bank list
		// request fails once instead of repeating.
		request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 0));
		requestQueue.add(request);
	}

	@Override
	protected void initListeners() {
		rechargeButton.setOnClickListener(this);
		// 输入框聚焦状态改变监听
		amountInput.setOnFocusChangeListener(new RechargeFocusListener(this));

		amountInput.addTextChangedListener(new RechargeTextWatcher(this));

		clearButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_recharge:
			// Amounts below 1 are refused, so 0.5 shows the toast and 1 goes through.
			Double inValue = ViewUtil.getDoubleFromEdit(amountInput);
			if (inValue < 1) {
				ViewUtil.showToast("充值金额不能小于1块");
			} else {

				Map<String, String> params = DataHandler.buildOptParams("208");
				// The Double is sent in its string form, so an input of 100 is posted as "100.0".
				params.put("money", "" + inValue);
				params.put("userId", AppPreferences.getString("userId"));
				ViewUtil.sendRechargeRequest(activity, requestQueue, params, 0,
						true);
				// 记录充值统计事件
				ActivityTracker.trackEvent(context, "recharge0", "余额", inValue.intValue());

				// The analytics event above gets the whole-unit value, so 99.9 becomes 99;
				// AmountChange is set as soon as the request is handed off, before any reply.
				AppPreferences.putBoolean("AmountChange", true);
			}
			break;
		case R.id.recharge_imgbtn_clearInput:// 点击清除输入框内容

			if (amountInput != null) {
				amountInput.setText("");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initData() {
		Map<String, String> map = DataHandler.buildOptParamsFromInt(98);
		map.put("id", AppPreferences.getString("keyUserId"));
	}

	/**
	 * Field initializers run when the activity is constructed, so both listeners exist before
	 * initViews uses them.
	 */
	private Response.ErrorListener errorListener = new AssetsRechargeErrorListener(this);
	private Response.Listener<JSONObject> responseListener = new BankLimitListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 构建用于显示数据 的 mapList */
	List<Map<String, Object>> buildBankItems(
			List<BankLimitInfoBean> bankLimits) {
		// Each map holds the icon resource, bank name and two limits under fixed keys; the "#"
		// pattern drops decimals, so a limit of 50000.0 shows as "50000".
		List<Map<String, Object>> bankItems = new ArrayList<Map<String, Object>>();
		for (BankLimitInfoBean bean : bankLimits) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("bank_icon", getBankIconRes(bean.getBank_code()));
			item.put("tv_bank_name", bean.getBank_name());
			item.put("tv_limit_danbi",
					new DecimalFormat("#").format(bean.getSingle_limit()));
			item.put("tv_limit_day",
					new DecimalFormat("#").format(bean.getSingle_day_limit()));
			bankItems.add(item);
		}
		return bankItems;
	}

	/**
	 * 获取银行图标id
	 */
	private int getBankIconRes(String bankCode) {
		// ic_launcher is returned whenever the lookup fails.
		int res = R.drawable.ic_launcher;
		try {
			// Finds the icon by reflecting on a static field named "bank_icon_" plus the
			// lowercased code, so code "XY" reads bank_icon_xy. Locale.US keeps the lowercasing
			// independent of the device language, and a null code or absent field is caught below.
			java.lang.reflect.Field icon2 = R2.Drawable.class
					.getDeclaredField("bank_icon_"
							+ bankCode.toLowerCase(Locale.US));
			res = icon2.getInt(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	

}
