/*
 * Lets a logged-in user buy a debt transfer at its fixed price. newIntent packs a DebtsInfo under
 * BEAN_KEY, and initViews reads it back to fill the screen, showing totalAmount minus price as the
 * expected income. The buy button goes to tryBuy, which checks the escrow flag and the cached
 * usable amount in AppPreferences. If either falls short it opens a recharge dialog; otherwise it
 * sends the purchase request. The dialog buttons return through onClick, and sending a recharge
 * sets awaitingRecharge, which onActivityResult reads once and then clears.
 */
package com.privorix.app.ui.invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.LoginActivity;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.YeeRegisterActivity;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.NetUtil;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.ViewUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

public class BuyDebtsActivity extends BaseActivity {
	/**
	 * newIntent writes the extra under this key and initViews reads it back, so both must keep
	 * using it.
	 */
	private static final String BEAN_KEY = "bean";

	public static final Intent newIntent(Context context, DebtsInfo debtsInfo) {
		final Intent intent = new Intent(context, BuyDebtsActivity.class);
		intent.putExtra(BEAN_KEY, debtsInfo);
		return intent;
	}

	private DebtsInfo debtsInfo;
	/**
	 * Set only after the dialog sends a recharge request. onActivityResult reads it and resets it
	 * on every call, so a later, unrelated result does not open the buy-after-recharge dialog.
	 */
	private boolean awaitingRecharge;
	/**
	 * Keeps at most two decimals and drops trailing zeros: 12.5 becomes "12.5", 30.0 becomes "30"
	 * and 3.456 becomes "3.46".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("0.##");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_debts_btn_buy:
			if (BaseApplication.getInstance().isLoggedIn()) {
				tryBuy();
			} else {
				startActivity(LoginActivity.createIntent(context));
			}
			break;
		// This button and btn_close exist only inside rechargeDialog, and showRechargeDialog
		// attaches their listeners, so rechargeDialog has been built by the time either fires.
		case R.id.btn_openORrechange:
			if (!AppPreferences.getBoolean("IsOpenEscrow")) {
				ActivityNavigator.startActivity(activity, YeeRegisterActivity.class);
			} else {
				// The shortfall is the price minus the cached usable amount. With price 500 and
				// usable 320.4, margin is 179.6, sent as "179.6" and tracked as 179.
				Float margin = (float) (debtsInfo.price - AppPreferences.getFloat("keyUsableAmount"));
				Map<String, String> params = DataHandler.buildOptParams("208");
				params.put("money", moneyFormat.format(margin));
				params.put("userId", BaseApplication.getInstance().getCurrentUser().getId());
				ActivityTracker.trackEvent(context, "recharge0", "投标", margin.intValue());
				ViewUtil.sendRechargeRequest(this, requestQueue, params, 8, false);
				awaitingRecharge = true;
			}
			// Runs after both branches, so the dialog closes whether the user opens an account or
			// recharges.
			rechargeDialog.dismiss();
			break;
		case R.id.btn_close:
			rechargeDialog.dismiss();
			break;
		case R.id.buy_debts_tv_protocol:
			Map<String, String> params = NetUtil.buildParams("170");
			params.put("d", debtsInfo.borrowId);
			params.put("userid", BaseApplication.getInstance().getCurrentUser().getId());
			startActivity(ProtocolActivity.createIntent(context, params));
			break;
		default:
			break;
		}
	}

	/**
	 * Always buys the whole debtsInfo.price. amountEdit only displays the price and is not read
	 * here.
	 */
	private void tryBuy() {
		final int price = debtsInfo.price;
		if (!AppPreferences.getBoolean("IsOpenEscrow")) {
			showRechargeDialog();
		} else {
			// Compares against the float balance cached in preferences, not against a value
			// fetched at this point.
			if (AppPreferences.getFloat("keyUsableAmount") < price) {
				showRechargeDialog();
				// With price 1000 and usable 250.75, margin is 749.25 and the message shows
				// "749.25".
				double margin = (price - AppPreferences.getFloat("keyUsableAmount"));
				TextView tv_openOrRechange = (TextView) rechargeDialog
						.findViewById(R.id.tv_openOrRechange);
				tv_openOrRechange.setText("余额不足，还差"
						+ moneyFormat.format(margin) + "元，是否现在充值？");
				return;
			} else {
				Map<String, String> params = DataHandler.buildOptParamsMap("34");
				params.put("d", debtsInfo.borrowId);
				params.put("id", BaseApplication.getInstance().getCurrentUser().getId());
				params.put("amount", String.valueOf(debtsInfo.price));
				ActivityTracker.trackEvent(context, "buy0", "竞拍", debtsInfo.price);
				// Result code 1 is set before the request is sent, so the caller receives it
				// whatever the request's outcome.
				setResult(1);
				ViewUtil.sendRechargeRequest(activity, requestQueue, params, 9, true);
			}
		} 
	}

	/**
	 * Holds only the latest dialog, because each showRechargeDialog call builds a new one.
	 */
	private Dialog rechargeDialog;

	/**
	 * The layout's default text covers the recharge case. Without an escrow account, the message
	 * and the button label switch to account opening, and both buttons report to this activity's
	 * onClick.
	 */
	private void showRechargeDialog() {
		rechargeDialog = new Dialog(context, R.style.netLoadingDialog);
		rechargeDialog.setContentView(R.layout.dialog_rechange);
		if (!AppPreferences.getBoolean("IsOpenEscrow")) {
			TextView tv_openOrRechange = (TextView) rechargeDialog
					.findViewById(R.id.tv_openOrRechange);
			tv_openOrRechange.setText("你还没开通易宝账户, 是否现在开通 ?");
			((TextView) rechargeDialog.findViewById(R.id.btn_openORrechange))
					.setText("开户");
		}
		rechargeDialog.findViewById(R.id.btn_close).setOnClickListener(this);
		rechargeDialog.findViewById(R.id.btn_openORrechange)
				.setOnClickListener(this);

		rechargeDialog.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_debts;
	}

	private TextView nameView;
	private TextView incomeView;
	private TextView periodView;
	private TextView totalAmountView;
	private EditText amountEdit;
	private TextView expectedIncomeView;
	private CheckBox agreeCheckBox;
	Button buyButton;

	@Override
	protected void initListeners() {
		buyButton.setOnClickListener(this);
		agreeCheckBox.setOnCheckedChangeListener(new BuyDebtsCheckListener(
				this));
		findViewById(R.id.buy_debts_tv_protocol).setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		// Precondition: the activity was started through newIntent. Otherwise debtsInfo is null
		// and the field reads below throw.
		debtsInfo = (DebtsInfo) getIntent().getSerializableExtra(BEAN_KEY);

		nameView = findTextView(R.id.buy_debts_tv_name);
		incomeView = findTextView(R.id.buy_debts_tv_incomete);
		periodView = findTextView(R.id.buy_debts_tv_leftperiod);
		totalAmountView = findTextView(R.id.buy_debts_tv_totalamount);
		amountEdit = findEditText(R.id.buy_debts_edt_amount);
		expectedIncomeView = findTextView(R.id.buy_debts_tv_expected_income);
		agreeCheckBox = (CheckBox) findViewById(R.id.buy_debts_ckb_iagree);
		buyButton = findButton(R.id.buy_debts_btn_buy);

		nameView.setText(debtsInfo.title);
		periodView.setText(getString(R.string.buy_debts_period_formatter,
				debtsInfo.period));
		final DecimalFormat formater = new DecimalFormat(
				getString(R.string.str_money_formatter_with_delimeter));
		totalAmountView.setText(getString(R.string.buy_product_money_formatter,
				formater.format(debtsInfo.totalAmount)));
		incomeView.setText(getString(R.string.buy_debts_apr_formatter,
				debtsInfo.incomeRate,
				getString(R.string.unit_year_with_prefix)));
		// The expected income is totalAmount minus price: a total of 10000 at price 9500 shows
		// 500.
		expectedIncomeView.setText(buildExpectedIncomeText(formater
				.format(debtsInfo.totalAmount - debtsInfo.price)));
		amountEdit.setText(getString(R.string.buy_debts_money_formatter,
				formater.format(debtsInfo.price)));
	}

	/**
	 * start is the length after the label and end is the length after the amount, so only the
	 * amount is coloured, not the label or the money unit appended after it.
	 */
	private CharSequence buildExpectedIncomeText(String expectedIncome) {
		final SpannableStringBuilder builder = new SpannableStringBuilder();
		final int start = builder.append(
				getString(R.string.buy_debts_expected_income)).length();
		final int end = builder.append(expectedIncome).length();
		builder.append(getString(R.string.str_money_unit)).setSpan(
				new ForegroundColorSpan(getResources().getColor(
						R.color.app_title_bkg)), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null data becomes an empty string, so it never equals the success message.
		String reset = data == null ? "" : data.getStringExtra("msg");
		Log.i("购买时余额不足充值回调-data-msg", "reset:" + reset);

		if (awaitingRecharge) {
			// A recharge reported as successful opens a dialog offering to buy now; any other
			// outcome only refreshes the balance.
			if (reset.equalsIgnoreCase("充值成功")) {
				final Dialog failDialog = new Dialog(context,
						R.style.netLoadingDialog);
				failDialog.setContentView(R.layout.dialog_buyafterrechange);
				failDialog.findViewById(R.id.btn_close).setOnClickListener(
						new BuyDebtsConfirmListener(this, failDialog));
				failDialog.findViewById(R.id.btn_openORrechange)
						.setOnClickListener(
								new BuyDebtsSubmitListener(this, failDialog));
				failDialog.show();
			} else {
				NetUtil.refreshBalance();
			}
		}
		awaitingRecharge = false;
	}


	/**
	 * Serializable so it can travel as an Intent extra. price is a whole number compared against
	 * the float usable amount.
	 */
	public static final class DebtsInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String borrowId;
		public String title;
		public int mark;
		public int period;
		public double incomeRate;
		public double totalAmount;
		public int price;
	}

}
