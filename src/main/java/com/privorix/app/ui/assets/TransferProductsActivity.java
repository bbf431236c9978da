/*
 * Lets the user publish a transfer of an investment holding, either whole or as a split part, at a
 * chosen price. The caller builds a TransferProductInfo and starts the screen with createIntent;
 * initViews fills the labels from it and proposes a price from suggestPrice. Listener classes in
 * this package react to the radios, the agreement box and the amount field by reading and writing
 * the package-private fields. Publishing runs validateAndConfirm, which shows a toast, asks for
 * confirmation when the price is below the amount, or calls submitTransfer, which sends one of two
 * requests behind a loading dialog.
 */
package com.privorix.app.ui.assets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.ApiKeys;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewUtil;

import org.mym.util.ViewToggles;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Map;

public final class TransferProductsActivity extends BaseActivity {

	/**
	 * Set by TransferSubmitListener on success, so the calling screen can tell that a transfer was
	 * published.
	 */
	public static final int RESULT_TRANSFER_SUCCESS = 1;

	private TextView investCapitalText;

	private TextView incomeText;

	private TextView holdPeriodText;

	private TextView productNameText;

	private TextView productPeriodText;

	private TextView protocolText;

	private TextView tipsText;

	/**
	 * amountEdit, priceEdit, publishButton and productInfo are package-private because the
	 * listener classes of this package use them directly.
	 */
	EditText amountEdit;

	EditText priceEdit;

	private RadioButton allRadio;

	private RadioButton splitRadio;

	private CheckBox agreeCheckBox;

	Button publishButton;

	/**
	 * Key under which createIntent stores the info and initViews reads it back.
	 */
	private static final String EXTRA_INFO = "info";

	TransferProductInfo productInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_transfer_product;
	}

	@Override
	protected void initViews() {
		investCapitalText = findTextView(R.id.transfer_tv_invest_capital);
		incomeText = findTextView(R.id.transfer_tv_income);
		holdPeriodText = findTextView(R.id.transfer_tv_hold_period);
		productNameText = findTextView(R.id.transfer_tv_productname);
		productPeriodText = findTextView(R.id.transfer_tv_product_period);
		protocolText = findTextView(R.id.transfer_tv_protocol);
		tipsText = findTextView(R.id.transfer_tv_tips);
		amountEdit = findEditText(R.id.transfer_edt_amount);
		priceEdit = findEditText(R.id.transfer_edt_price);
		allRadio = (RadioButton) findViewById(R.id.transfer_rdb_all);
		splitRadio = (RadioButton) findViewById(R.id.transfer_rdb_split);
		agreeCheckBox = (CheckBox) findViewById(R.id.transfer_ckb_agree);
		publishButton = findButton(R.id.transfer_btn_publish);

		// Without this extra productInfo is null and the next line throws a NullPointerException,
		// so the screen must be started through createIntent.
		productInfo = (TransferProductInfo) getIntent().getSerializableExtra(
				EXTRA_INFO);

		productNameText.setText(productInfo.borrowTitle);
		// One formatter, built from a resource pattern, is reused for the principal, the profit
		// and the total hint, so all three share one number layout.
		DecimalFormat df = new DecimalFormat(
				getString(R.string.str_money_formatter_with_delimeter));
		investCapitalText.setText(getString(
				R.string.transfer_money_formatter,
				df.format(productInfo.investAmount)));

		incomeText.setText(getString(R.string.transfer_money_formatter,
				df.format(productInfo.investProfit)));

		holdPeriodText.setText(getString(R.string.transfer_period_formatter,
				productInfo.hasDay));

		productPeriodText.setText(getString(R.string.transfer_period_formatter,
				productInfo.period));
		tipsText.setText(productInfo.transWarmTip);
		{
			TextView temp = findTextView(R.id.transfer_tv_hint_totalamount);
			temp.setText(getString(R.string.transfer_hint_totalamount,
					df.format(productInfo.investAmount)));
		}
		// Starts with the suggested price for the whole holding; AllCheckListener writes the same
		// value back when the whole option is picked again.
		priceEdit.setText(String.valueOf(suggestPrice(productInfo.investAmount)));
		// Splitting is not possible when the whole amount fits in one split unit
		if (productInfo.investAmount <= productInfo.splitTransferCount) {
			// With splitRadio disabled, the isEnabled test in validateAndConfirm treats every
			// publish as a whole transfer.
			ViewToggles.disable(new View[] { amountEdit, splitRadio });
		}
	}

	@Override
	protected void initListeners() {
		protocolText.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		agreeCheckBox
				.setOnCheckedChangeListener(new AgreeCheckListener(this));
		allRadio.setOnCheckedChangeListener(new AllCheckListener(this));
		splitRadio.setOnCheckedChangeListener(new SplitCheckListener(this));
		amountEdit.addTextChangedListener(new AmountWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transfer_tv_protocol: {
			Map<String, String> params = NetUtil
					.buildParams(ApiKeys.ProtocolPageParams.API_CODE);
			params.put(ApiKeys.ProtocolPageParams.USER_ID, BaseApplication.getInstance()
					.getCurrentUser().getId());
			params.put(ApiKeys.ProtocolPageParams.ID,
					productInfo.investId);
			startActivity(ProtocolActivity
					.createIntent(context, params));
		}
			break;
		case R.id.transfer_btn_publish:
			validateAndConfirm();
			break;
		}
	}

	private void validateAndConfirm() {
		// Both tests are needed: a split radio that is checked but disabled, as initViews can
		// leave it, still means a whole transfer.
		boolean isSplit = splitRadio.isEnabled() && splitRadio.isChecked();
		int amount;
		if (isSplit) {
			String text = amountEdit.getText().toString();
			if (TextUtils.isEmpty(text)) {
				ViewUtil.showToast(getString(R.string.transfer_hint_amount_noinput));
				return;
			}

			try {
				amount = Integer.parseInt(text);
			} catch (NumberFormatException e) {
				// Too many digits for an int: more than the holding.
				amount = Integer.MAX_VALUE;
			}
			// The checks run in this order. With investAmount 10000 and splitTransferCount 1000:
			// input 500 fails the minimum, 10000 is rejected as the whole holding, 12000 or an
			// overflowed value is too much, 2500 is not a multiple, and 3000 passes.
			if (amount < productInfo.splitTransferCount) {
				ViewUtil.showToast(getString(
						R.string.transfer_hint_amount_minsplit,
						productInfo.splitTransferCount));
				return;
			}
			if (amount == productInfo.investAmount) {
				ViewUtil.showToast(getString(R.string.transfer_hint_amount_all));
				return;
			}
			if (amount > productInfo.investAmount) {
				ViewUtil.showToast(getString(R.string.transfer_hint_amount_extra));
				return;
			}
			if (amount % productInfo.splitTransferCount != 0) {
				ViewUtil.showToast(getString(
						R.string.transfer_hint_amount_multiple,
						productInfo.splitTransferCount));
				return;
			}
		} else {
			// A whole transfer ignores the amount field and sends the full holding.
			amount = productInfo.investAmount;
		}
		String text = priceEdit.getText().toString();
		if (TextUtils.isEmpty(text)) {
			ViewUtil.showToast(getString(R.string.transfer_hint_price_noinput));
			return;
		}

		int price;
		try {
			price = Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Too many digits for an int: above the cap.
			price = Integer.MAX_VALUE;
		}
		Log.d(tag, "amount=" + amount + ", price=" + price);

		Double maxPrice;
		if (isSplit) {
			// The cap is the split amount plus its share of the profit; the double cast avoids
			// integer division, which would make 3000/10000 zero. With investAmount 10000,
			// investProfit 600 and amount 3000, the cap is 3000 + 0.3 * 600 = 3180.
			maxPrice = amount + (((double) amount / productInfo.investAmount)* productInfo.investProfit);
			Log.v(tag, "maxPrice: " + maxPrice + "=" + amount + "+" + amount + "/" + Double.valueOf(productInfo.investAmount) + "*" + productInfo.investProfit
							);
		} else {
			// The cap for the whole holding is principal plus profit, for example 10000 + 600 =
			// 10600.
			maxPrice = productInfo.investAmount + productInfo.investProfit;
		}

		// The cap toast shows the whole-number part of maxPrice. A price below the amount, such as
		// 2900 for 3000, is a discount that needs confirming; a price from the amount up to the
		// cap, such as 3100, is sent at once.
		if (price > maxPrice) {
			ViewUtil.showToast(getString(
					R.string.transfer_hint_price_max, maxPrice.intValue()));
			return;
		} else if (price < amount) {
			showConfirmDialog(amount, price, isSplit);
		} else {
			submitTransfer(amount, price, isSplit);
		}
	}

	/**
	 * The text gets price, amount, title and the shortfall amount - price, for example 100 for
	 * 3000 at 2900. Only the confirm button submits.
	 */
	private void showConfirmDialog(int amount, int price, boolean split) {
		Dialog dialog = new Dialog(this.context, R.style.DialogNoTitlebar);
		View root = View.inflate(context, R.layout.dialog_transfer_confirm,
				null);
		((TextView) root.findViewById(R.id.transfer_tv_confirmtext))
				.setText(getString(R.string.transfer_confirm_text, price,
						amount, productInfo.borrowTitle, (amount - price)));

		root.findViewById(R.id.transfer_btn_confirm).setOnClickListener(
				new ConfirmClickListener(this, dialog, amount, price, split));

		CancelClickListener cancelListener = new CancelClickListener(this,
				dialog);
		root.findViewById(R.id.transfer_btn_cancel).setOnClickListener(
				cancelListener);
		root.findViewById(R.id.transfer_imgbtn_close).setOnClickListener(
				cancelListener);
		dialog.setContentView(root);
		dialog.show();
	}
	
	/**
	 * Package-visible so that ConfirmClickListener can submit after confirmation.
	 */
	final void submitTransfer(int amount, int price, boolean split) {
		Map<String, String> params;
		// A whole transfer uses TransferPublishParams, with the user's id under ID and the price
		// under TRANSFER_BP; a split uses ResetTransPasswordParams and also sends the amount.
		if (!split) {
			params = NetUtil.buildParams(ApiKeys.TransferPublishParams.API_CODE);
			params.put(ApiKeys.TransferPublishParams.ID, BaseApplication.getInstance()
					.getCurrentUser().getId());
			params.put(ApiKeys.TransferPublishParams.INVEST_ID, productInfo.investId);
			params.put(ApiKeys.TransferPublishParams.TRANSFER_TITLE, productInfo.borrowTitle);
			params.put(ApiKeys.TransferPublishParams.TRANSFER_PERIODS,
					ApiKeys.TransferPublishParams.TRANSFER_PERIODS_VALUE);
			params.put(ApiKeys.TransferPublishParams.TRANSFER_REASON,
					ApiKeys.TransferPublishParams.TRANSFER_REASON_VALUE);
			params.put(ApiKeys.TransferPublishParams.TRANSFER_BP, String.valueOf(price));
			params.put(ApiKeys.TransferPublishParams.TRANSFER_WAY,
					ApiKeys.TransferPublishParams.TRANSFER_WAY_VALUE);
		} else {
			params = NetUtil.buildParams(ApiKeys.ResetTransPasswordParams.API_CODE);
			params.put(ApiKeys.ResetTransPasswordParams.USER_ID, BaseApplication.getInstance()
					.getCurrentUser().getId());
			params.put(ApiKeys.ResetTransPasswordParams.INVEST_ID, productInfo.investId);
			params.put(ApiKeys.ResetTransPasswordParams.TRANSFER_SPLIT_AMOUNT,String.valueOf(amount));
			params.put(ApiKeys.ResetTransPasswordParams.TRANSFER_SPLIT_PRICE,String.valueOf(price));
		}
		// The loading dialog goes to both response listeners, and each one dismisses it when its
		// outcome arrives.
		Dialog dialog = ActivityNavigator.createLoadingDialog(this.context,R.string.str_placeholder_loading);
		dialog.show();
		NetUtil.sendRequest(params,new TransferSubmitListener(this, dialog), new TransferErrorListener(this, dialog));
	}

	/**
	 * Serializable carrier for the holding's data, passed through the Intent; the caller fills its
	 * public fields before calling createIntent.
	 */
	public static final class TransferProductInfo implements Serializable {

		private static final long serialVersionUID = 1L;

		public String borrowTitle;

		/**
		 * Principal held as an int; it is the whole-transfer amount and the base of both price
		 * limits.
		 */
		public int investAmount;

		public double investProfit;

		public int hasDay;

		public int period;

		public String transWarmTip;

		public int suggestTransPrice;

		public double bondApr;

		/**
		 * Smallest split amount and the step every split amount must be a multiple of; when
		 * investAmount is not above it, initViews turns splitting off.
		 */
		public int splitTransferCount;

		public String investId;

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("TransferProductInfo [borrowTitle=").append(borrowTitle).append(", investAmount=").append(investAmount)
					.append(", investProfit=").append(investProfit).append(", hasDay=").append(hasDay).append(", period=").append(period)
					.append(", transWarmTip=").append(transWarmTip).append(", suggestTransPrice=").append(suggestTransPrice).append(", bondApr=").append(bondApr)
					.append(", splitTransferCount=").append(splitTransferCount).append(", investId=").append(investId).append("]");
			return builder.toString();
		}
	}

	/**
	 * Suggests principal plus interest at bondApr for the hasDay days held, as a share of a
	 * 365-day year, truncated by intValue. With amount 10000, bondApr 0.073 and hasDay 100: 10000
	 * + 10000 * 0.073 * 100 / 365 = 10200.
	 */
	final int suggestPrice(int amount) {
		Double result = amount + amount
				* productInfo.bondApr
				* productInfo.hasDay / 365D ;
		Log.v(tag, "SuggestPrice=" + result + "=" + amount + " + " + amount + "*" + productInfo.bondApr + "*" + productInfo.hasDay + "/365"
				);
		return result.intValue();
	}

	/**
	 * The Intent carries info under EXTRA_INFO, which initViews requires.
	 */
	public static Intent createIntent(Context context, TransferProductInfo info) {
		Intent intent = new Intent(context, TransferProductsActivity.class);
		intent.putExtra(EXTRA_INFO, info);
		return intent;
	}
}
