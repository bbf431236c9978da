/*
 * Withdrawal screen. initData requests the user's bank cards and withdrawable amount with
 * operation 98, and the result comes back through WithdrawalsHandler, which is given this
 * activity. onClick depends on bankId, pBCardStatus and withdrawalAmount being set before the
 * button is pressed. A valid amount is sent as operation 144 through the payment-page request.
 */
package com.privorix.app;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privorix.app.bean.BankBean;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 提现：银行卡与可提现金额来自服务器（98），提现经支付网关页面完成（144）。
 */
public class AssetsWithdrawalsActivity extends BaseActivity {

	final String logTag = "AssetsWithdrawalsActivity";

	/**
	 * These fields are package-private so that the handler and the spinner helpers, which hold
	 * this activity, can read and write them.
	 */
	List<BankBean> bankList;
	List<String> bankNames = new ArrayList<String>();
	String bankId;
	/**
	 * This is a whole number, but it is compared with the user's input parsed as a double.
	 */
	int withdrawalAmount;
	EditText amountText;
	TextView descriptionView;
	String pBCardStatus;
	LayoutInflater inflater;

	private Spinner bankSpinner;
	private Button withdrawButton;
	/**
	 * The handler keeps a reference to this activity so the response can fill the fields above.
	 */
	private Handler handler = new WithdrawalsHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_assets_withdrawals;
	}

	@Override
	protected void initViews() {
		titleView.setText("提现");
		inflater = LayoutInflater.from(this);
		bankSpinner = (Spinner) findViewById(R.id.sp_bank);
		amountText = findEditText(R.id.edt_withDraw);
		descriptionView = findTextView(R.id.tv_content);
		withdrawButton = findButton(R.id.btn_withdrawals);
	}

	@Override
	protected void initData() {
		// 查询银行卡和可提现金额
		Map<String, String> params = DataHandler.buildOptParamsFromInt(98);
		params.put("id", AppPreferences.getString("keyUserId"));
		DataHandler.sendJsonWithDialogFlag(requestQueue, params, context, handler, true);
	}

	@Override
	protected void initListeners() {
		withdrawButton.setOnClickListener(this);
	}

	/**
	 * The adapter wraps bankNames itself, so that list must be filled before this is called.
	 */
	void initSpinner() {
		WithdrawalsSpinnerAdapter adapter = new WithdrawalsSpinnerAdapter(this, context,
				R.layout.spinner_ly, bankNames);
		bankSpinner.setAdapter(adapter);
		bankSpinner.setOnItemSelectedListener(new WithdrawalsSpinnerListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_withdrawals:
			String str = ViewUtil.getViewText(amountText);
			// Checks run in this order: card bound, card not under review ("1"), amount available,
			// input present, numeric, not above the maximum, at least 1. For example, with
			// withdrawalAmount 500, "600" shows the over-max toast, "0.5" shows the invalid-amount
			// toast, and "100" is submitted.
			if (bankId == null) {
				ViewUtil.showToast(getString(R.string.withdraw_info_bind_bankcard));
			} else if ("1".equals(pBCardStatus)) {
				// 银行卡审核中
				ActivityNavigator.showDialog(this, null, getString(R.string.withdraw_info_bankcard_auditing));
			} else if (withdrawalAmount <= 0) {
				ViewUtil.showToast(getString(R.string.withdraw_info_no_available_amount));
			} else if (TextUtils.isEmpty(str)) {
				ViewUtil.showToast(getString(R.string.withdraw_hint_input_amount));
			} else if (!isNumber(str)) {
				ViewUtil.showToast(getString(R.string.withdraw_info_not_valid_amount));
			} else if (Double.parseDouble(str) > withdrawalAmount) {
				ViewUtil.showToast(getString(R.string.withdraw_hint_amount_overmax,
						String.valueOf(withdrawalAmount)));
			} else if (Double.parseDouble(str) < 1) {
				ViewUtil.showToast(getString(R.string.withdraw_info_not_valid_amount));
			} else {
				// The request always has an empty payPassword and type "1".
				Map<String, String> params = DataHandler.buildOptParams("144");
				params.put("user_id", AppPreferences.getString("keyUserId"));
				params.put("amount", str);
				params.put("bankId", bankId);
				params.put("payPassword", "");
				params.put("type", "1");
				ViewUtil.sendRechargeRequest(activity, requestQueue, params, 13, true);
				// The flag is set as soon as the request is sent, without waiting for its result.
				AppPreferences.putBoolean("AmountChange", true);
			}
			break;
		}
	}

	/**
	 * Accepts anything Double.parseDouble accepts, such as "1e3" or surrounding spaces.
	 */
	private static boolean isNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
