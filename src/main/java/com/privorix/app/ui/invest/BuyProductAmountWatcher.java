/*
 * Checks the investment amount as the user types and writes the result into the activity's
 * expected-income view. Empty or unparsable input gets a prompt. An amount outside the sale's
 * available and minimum limits gets a warning that quotes that limit. An amount within both limits
 * shows the income from calculateIncome, formatted with the activity's balanceFormat, between a
 * gray prefix and a gray unit.
 */
package com.privorix.app.ui.invest;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.privorix.wyxt.R;

final class BuyProductAmountWatcher implements TextWatcher {
	final BuyProductActivity activity;

	BuyProductAmountWatcher(BuyProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(s.toString())) {
			activity.expectedIncomeView.setText(activity.getString(R.string.product_buy_warn_input));
		} else {
			double inputMoney;
			try {
				inputMoney = Double.parseDouble(s.toString());
			} catch (NumberFormatException e) {
				// Text such as "." or "1e" fails to parse and gets the same prompt as empty input.
				activity.expectedIncomeView.setText(activity.getString(R.string.product_buy_warn_input));
				return;
			}
			// The upper limit is checked before the minimum. With available 5000 and minInvest
			// 100, 6000 warns too many, 50 warns too few, and both 100 and 5000 pass. If minInvest
			// were above available, every amount would get one of the two warnings.
			if (inputMoney > activity.saleInfo.available) {
				activity.expectedIncomeView.setText(activity.getString(
						R.string.product_buy_warn_too_more,
						String.valueOf(activity.saleInfo.available)));
			} else if (inputMoney < activity.saleInfo.minInvest) {
				activity.expectedIncomeView.setText(activity.getString(
						R.string.product_buy_warn_too_less,
						String.valueOf(activity.saleInfo.minInvest)));
			} else {
				// calculate income.
				double income = activity.calculateIncome(inputMoney);
				activity.expectedIncomeView.setText(buildIncomeText(activity.balanceFormat.format(income)));
			}
		}
	}

	/**
	 * Required by TextWatcher; all checking runs in onTextChanged, once per edit.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	private CharSequence buildIncomeText(final String value) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// append returns the builder, so each length marks where that piece ends: a 5-char prefix
		// and the value "1,200.00" give endOfPrefix 5 and endOfBalance 13.
		int endOfPrefix = builder.append(activity.getString(R.string.buy_product_expected_income)).length();
		int endOfBalance = builder.append(value).length();
		builder.append(activity.getString(R.string.str_money_unit));
		// 前缀和后缀使用浅灰色
		builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_gray_light)), 0, endOfPrefix,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Only [0, endOfPrefix) and [endOfBalance, end) get a span, so the value between them
		// keeps the view's own text color.
		builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_gray_light)),
				endOfBalance, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
