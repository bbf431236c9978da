/*
 * Lets the user invest a typed amount in a product. The buy button checks that the input is
 * present and lies between minInvest and available, then applies the same escrow and
 * cached-balance checks as the debt purchase. It either opens the recharge dialog or sends the
 * investment request. The max link fills in the smaller of the available amount and the floored
 * account balance. awaitingRecharge connects the recharge branch of onClick to onActivityResult,
 * and calculateIncome gives the simple-interest figure for an amount.
 */
package com.privorix.app.ui.invest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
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

public final class BuyProductActivity extends BaseActivity {
	private static final String BEAN_KEY = "bean";

	public static final Intent newIntent(Context context, ProductSaleInfo saleInfo) {
		final Intent intent = new Intent(context, BuyProductActivity.class);
		intent.putExtra(BEAN_KEY, saleInfo);
		return intent;
	}

	ProductSaleInfo saleInfo;
	/**
	 * Package-private and set in initViews from the same delimiter pattern used for the balance
	 * views.
	 */
	DecimalFormat balanceFormat;
	private boolean awaitingRecharge;
	private DecimalFormat moneyFormat = new DecimalFormat("0.##");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy_product_btn_buy:
			// Empty input shows a toast and sends nothing.
			if (ViewUtil.isEditTextEmpty(amountEdit)) {
				ViewUtil.showToastResId(activity, R.string.product_buy_warn_input);
			} else {
				// The cast truncates, so "150.9" is checked as 150, while the request below still
				// sends the raw text "150.9".
				int investAmount = (int) ViewUtil.getDoubleFromEdit(amountEdit);
				// Both bounds are inclusive: with minInvest 100 and available 5000, both 100 and
				// 5000 pass, while 99 and 5001 are rejected.
				if (investAmount > saleInfo.available) {
					ViewUtil.showToast("大于剩余额:" + saleInfo.available + "元");
				} else if (investAmount < saleInfo.minInvest) {
					ViewUtil.showToast("小于" + saleInfo.minInvest + "元");
				} else {
					if (!AppPreferences.getBoolean("IsOpenEscrow")) {
						showRechargeDialog();
					} else {
						if (AppPreferences.getFloat("keyUsableAmount") < investAmount) {
							showRechargeDialog();
							// Entering 800 with a usable amount of 300 gives a margin of 500,
							// shown as "500".
							double margin = (investAmount - AppPreferences.getFloat("keyUsableAmount"));
							TextView tv_openOrRechange = (TextView) rechargeDialog
									.findViewById(R.id.tv_openOrRechange);
							tv_openOrRechange.setText("余额不足，还差"
									+ moneyFormat.format(margin) + "元，是否现在充值？");
							return;
						} else {
							Map<String, String> params = DataHandler
									.buildOptParamsMap("203");
							params.put("id", BaseApplication.getInstance().getCurrentUser().getId());
							params.put("b", saleInfo.borrowId);
							String amount = ViewUtil.getViewText(amountEdit);
							params.put("investAmount", amount);
							params.put("dealpwd", "");
							ActivityTracker.trackEvent(context, "buy0", "投标",
									investAmount);
							ViewUtil.sendRechargeRequest(activity, requestQueue, params, 38, true);
						}
					}
				}
			}
			break;
		case R.id.buy_product_tv_maxamount:
			// The amount is available if it fits within the balance, otherwise the balance rounded
			// down. With available 3000 and balance 1234.56 it is 1234; with balance 5000 it is
			// 3000.
			final Double balance = BaseApplication.getInstance().getCurrentUser().getAvailableBalance();
			// 账户余额取整
			final int maxAmount = saleInfo.available <= balance ? saleInfo.available : 
					Double.valueOf(Math.floor(balance)).intValue();
			Log.v(tag, "balance=" + balance +
					  ", available=" + saleInfo.available +
					  ", maxAmount=" + maxAmount);
			// setText fires the text watcher registered in initListeners, just as typing does.
			amountEdit.setText(String.valueOf(maxAmount));
			break;
		case R.id.btn_openORrechange:
			if (!AppPreferences.getBoolean("IsOpenEscrow")) {
				ActivityNavigator.startActivity(activity, YeeRegisterActivity.class);
			} else {
				// Uses the untruncated double from the field: 800.5 entered with 300 usable gives
				// 500.5.
				Double margin = ViewUtil.getDoubleFromEdit(amountEdit)
						- AppPreferences.getFloat("keyUsableAmount");
				final Map<String, String> params = DataHandler.buildOptParams("208");
				params.put("money", "" + moneyFormat.format(margin));
				// Here the user id comes from preferences, while the buy and protocol paths take
				// it from the current user.
				params.put("userId", AppPreferences.getString("userId"));
				ActivityTracker.trackEvent(context, "recharge0", "投标",
						margin.intValue());
				ViewUtil.sendRechargeRequest(this, requestQueue, params, 8, false);
				awaitingRecharge = true;
			}
			rechargeDialog.dismiss();
			break;
		case R.id.btn_close:
			rechargeDialog.dismiss();
			break;
		case R.id.buy_product_tv_protocal:
			final Map<String, String> params = NetUtil.buildParams("173");
			params.put("b", saleInfo.borrowId);
			params.put("userid", BaseApplication.getInstance().getCurrentUser().getId());
			startActivity(ProtocolActivity.createIntent(context, params));
			break;
		default:
			break;
		}
	}

	private Dialog rechargeDialog;
	/**
	 * Builds a new dialog on each call. The message and button switch to account opening when
	 * escrow is not open, and both buttons route back to onClick.
	 */
	private void showRechargeDialog() {
		rechargeDialog = new Dialog(context, R.style.netLoadingDialog);
		rechargeDialog.setContentView(R.layout.dialog_rechange);
		if (!AppPreferences.getBoolean("IsOpenEscrow")) {
			TextView tv_openOrRechange = (TextView) rechargeDialog.findViewById(R.id.tv_openOrRechange);
			tv_openOrRechange.setText("你还没开通易宝账户, 是否现在开通 ?");
			((TextView) rechargeDialog.findViewById(R.id.btn_openORrechange)).setText("开户");
		}
		rechargeDialog.findViewById(R.id.btn_close).setOnClickListener(this);
		rechargeDialog.findViewById(R.id.btn_openORrechange).setOnClickListener(this);

		rechargeDialog.show();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_buy_product;
	}

	private TextView nameView;
	private ImageView typeImage;
	private TextView periodView;
	private TextView availableView;
	private TextView balanceView;
	private EditText amountEdit;
	private TextView maxAmountView;
	TextView expectedIncomeView;
	private CheckBox agreeCheckBox;
	Button buyButton;

	@Override
	protected void initListeners() {
		buyButton.setOnClickListener(this);
		maxAmountView.setOnClickListener(this);
		findViewById(R.id.buy_product_tv_protocal).setOnClickListener(this);
		agreeCheckBox
				.setOnCheckedChangeListener(new BuyProductCheckedListener(this));
		// Uses amountEdit and maxAmountView, so initViews must have found them before this runs.
		amountEdit.addTextChangedListener(new BuyProductAmountWatcher(this));
	}

	@Override
	protected void initViews() {
		// Precondition: the activity was started through newIntent; a null saleInfo makes the
		// reads below throw.
		saleInfo = (ProductSaleInfo) getIntent().getSerializableExtra(BEAN_KEY);

		nameView = findTextView(R.id.buy_product_tv_name);
		typeImage = findImageView(R.id.buy_product_img_type);
		periodView = findTextView(R.id.buy_product_tv_period);
		availableView = findTextView(R.id.buy_product_tv_avaiamount);
		balanceView = findTextView(R.id.buy_product_tv_account_balance);
		amountEdit = findEditText(R.id.buy_product_edt_amount);
		maxAmountView = findTextView(R.id.buy_product_tv_maxamount);
		expectedIncomeView = findTextView(R.id.buy_product_tv_expected_income);
		agreeCheckBox = (CheckBox) findViewById(R.id.buy_product_ckb_iagree);
		buyButton = findButton(R.id.buy_product_btn_buy);

		nameView.setText(saleInfo.title);
		ViewUtil.setProductBadge(typeImage, saleInfo.mark, true);
		periodView.setText(getString(R.string.buy_product_period_formatter,
				saleInfo.period));
		// The hint shows minInvest, the same lower bound onClick enforces.
		amountEdit.setHint(getString(R.string.buy_product_hint_amount,
				saleInfo.minInvest));
		final DecimalFormat formater = new DecimalFormat(
				getString(R.string.str_money_formatter_with_delimeter));
		availableView.setText(getString(R.string.buy_product_money_formatter,
				formater.format(saleInfo.available)));
		balanceView.setText(getString(R.string.buy_product_money_formatter,
				formater.format(BaseApplication.getInstance().getCurrentUser().getAvailableBalance())));
		balanceFormat = new DecimalFormat(getString(R.string.str_money_formatter_with_delimeter));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the amount field regains focus and the keyboard
		// each time.
		ViewUtil.focusAndShowKeyboard(amountEdit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("ProductBuyActivity.onActivityResult()"
				+ "isGotoRechange = " + awaitingRecharge);
		super.onActivityResult(requestCode, resultCode, data);

		String reset = data == null ? "" : data.getStringExtra("msg");
		Log.i("购买时余额不足充值回调-data-msg", "reset:" + reset);
		if (awaitingRecharge) {
			// Only a result arriving after a recharge, and carrying the success message, offers to
			// buy at once; other results refresh the balance.
			if (reset.equalsIgnoreCase("充值成功")) {
				Dialog failDialog = new Dialog(context,
						R.style.netLoadingDialog);
				failDialog.setContentView(R.layout.dialog_buyafterrechange);
				failDialog.findViewById(R.id.btn_close).setOnClickListener(
						new BuyProductConfirmListener(this, failDialog));
				failDialog.findViewById(R.id.btn_openORrechange)
						.setOnClickListener(
								new BuyProductSubmitListener(this, failDialog));
				failDialog.show();
			} else {
				NetUtil.refreshBalance();
			}
		}
		// Cleared on every result, so only the first result after a recharge is handled.
		awaitingRecharge = false;
	}

	/**
	 * The formula is money × incomeRate × period / 100 / dayPerYear in double: 10000 at rate 8 for
	 * 90 with dayPerYear 360 gives 200. A dayPerYear of 0 yields Infinity or NaN rather than an
	 * exception.
	 */
	final double calculateIncome(double money) {
		return money * saleInfo.incomeRate * saleInfo.period / 100 / saleInfo.dayPerYear;
	}

	/**
	 * Serializable for passing through the Intent. available and minInvest are whole numbers,
	 * matching the int investAmount checks.
	 */
	public static final class ProductSaleInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		public String borrowId;
		public String title;
		public int mark;
		public int minInvest;
		public int period;
		public double incomeRate;
		public int dayPerYear;
		public int available;
	}

}
