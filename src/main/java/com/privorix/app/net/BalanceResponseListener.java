/*
 * Handles the balance reply. It decrypts the availableAmount field with NetUtil.decrypt, parses it
 * as a float, and on success writes it to preferences, sets it on the current user and passes it
 * to the optional callback. If the value is missing, fails to decrypt or is not a number, the
 * error is logged and nothing is updated.
 */
package com.privorix.app.net;

import android.util.Log;

import com.android.volley.Response;
import com.privorix.app.BaseApplication;
import com.quanotix.utils.AppPreferences;

import org.json.JSONObject;

final class BalanceResponseListener implements Response.Listener<JSONObject> {
	final NetUtil.BalanceCallback callback;

	BalanceResponseListener(NetUtil.BalanceCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleBalanceResponse(response);
	}

	public void handleBalanceResponse(JSONObject response) {
		Log.d(NetUtil.TAG, response.toString());
		String temp = response.optString("availableAmount");
		String balanceStr = NetUtil.decrypt(temp);
		float balance;
		try {
			balance = Float.parseFloat(balanceStr);
		} catch (NumberFormatException | NullPointerException e) {
			Log.e(NetUtil.TAG, "更新可用余额失败！", e);
			return;
		}

		Log.d(NetUtil.TAG, "更新可用余额成功！现在的余额是：" + balance);

		// 写入SharedPreference，并更新全局用户的可用余额。
		AppPreferences.putFloat("keyUsableAmount", balance);
		BaseApplication.getInstance().getCurrentUser().setAvailableBalance(balance);
		// The float is widened to double to fit BalanceCallback's signature.
		if (callback != null)
			callback.onBalanceUpdated(balance);
	}
}
