/*
 * Volley success callback for recharge requests. A negative error code shows the server's msg; any
 * other code, including a missing one read as 0, opens WebViewActivity with the returned req, url
 * and sign plus operatorType, and adds the order number from the response and the amounts from the
 * request params as extras.
 */
package com.quanotix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.privorix.app.WebViewActivity;
import com.privorix.app.manage.ActivityNavigator;

import java.util.Map;

import org.json.JSONObject;

final class YeepayResponseListener implements Response.Listener<JSONObject> {

	final Dialog dialog;
	final Activity activity;
	final int operatorType;
	final Map params;
	final boolean finishAfter;
	
	YeepayResponseListener(Dialog dialog, Activity activity, int operatorType, Map params,
			boolean finishAfter) {
		this.dialog = dialog;
		this.activity = activity;
		this.operatorType = operatorType;
		this.params = params;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(final JSONObject response) {
		Log.d(ViewUtil.TAG, "sendProgcessToYeepay.onResponse " + response.toString());
		dialog.dismiss();
		
		String requestNo = "";
		
		
		// A missing requestNo is only logged; the page still opens, just without that extra.
		if (response.has("requestNo")) {
			requestNo = response.optString("requestNo");
		} else {
			Log.e(ViewUtil.TAG, "在JO中获取充值订单号失败");
		}
		
		if (response.optInt("error") < 0) {
			
			Log.e(ViewUtil.TAG, "Server returned error code! ");
			if (response.has("msg")) {
				ActivityNavigator.showDialog(activity, null, response.optString("msg"));
			}
		} else {
			Intent intent = WebViewActivity.createIntent(activity, 
					response.optString("req"), 
					response.optString("url"), 
					response.optString("sign"),
					operatorType);
			
			if (!TextUtils.isEmpty(requestNo)) {
				// The extra key is spelled requsetNo, and the receiving activity must read that
				// same key.
				intent.putExtra("requsetNo", requestNo);
			}
			
			// Values in params must be Strings or this cast throws.
			String investAmount = (String)params.get("investAmount");
			if (!TextUtils.isEmpty(investAmount)) {
				intent.putExtra("investAmount", investAmount);
			}

			// 充值金额
			String money = (String) params.get("money");
			if (!TextUtils.isEmpty(money)) {
				intent.putExtra("rechargeAmount", money);
			}

			// Types 38 and 9 set the InvestChange flag; type 9 also sets gotoAccount and
			// AmountChange.
			if ((operatorType == 38 || operatorType == 9 )) {
				AppPreferences.putBoolean("InvestChange", true);
			}

			if (operatorType == 9) {
				
				AppPreferences.putBoolean("gotoAccount", true);
				AppPreferences.putBoolean("AmountChange", true);

			}
			
			// Request code 88 identifies the result; when finishAfter is set the activity finishes
			// right after starting it.
			activity.startActivityForResult(intent, 88);
			if (finishAfter) {
				activity.finish();
			}
		}
	}
	
	
}
