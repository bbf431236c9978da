/*
 * Handles the reply to the coupon list request. The loading dialog is closed on both success and
 * failure. On success, the first experience coupon that is neither used nor expired is stored on
 * the activity, and its effect is shown.
 */
package com.privorix.app.ui.invest;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.ui.coupon.CouponBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes the user's experience coupon from the coupon list ("300") and shows what it brings.
 */
final class ExpectedIncomeCallback extends ApiCallback {
	final InvestExpProductActivity activity;
	final Dialog dialog;

	ExpectedIncomeCallback(InvestExpProductActivity activity, Dialog dialog) {
		super(activity);
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	protected void onSuccess(JSONObject json) {
		dialog.dismiss();
		// A reply without a list leaves the activity's coupon unchanged.
		JSONArray array = json.optJSONArray("list");
		if (array == null)
			return;
		// Only the first matching coupon is taken. If no coupon matches, nothing on the page
		// changes.
		for (CouponBean coupon : JSON.parseArray(array.toString(), CouponBean.class)) {
			if (coupon.getType() == CouponBean.TYPE_TIYANJIN && !coupon.isHasUsed() && !coupon.isExpired()) {
				activity.coupon = coupon;
				activity.updateCouponEffect();
				return;
			}
		}
	}

	@Override
	protected void onFailure(int code, String msg) {
		dialog.dismiss();
		super.onFailure(code, msg);
	}
}
