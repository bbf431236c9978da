/*
 * Background job that parses two account figures from JSON, saves them to AppPreferences and hands
 * display to AccountHandler through messages 0 and 1.
 */
package com.quanotix.utils;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import org.json.JSONObject;

final class AccountThread extends Thread {

	final TextView accountSumView;
	final TextView usableAmountView;
	
	String accountSum;
	String usableAmount;
	
	/**
	 * Built in the field initializer, so the handler binds to the looper of the thread that calls
	 * the constructor, and that thread must have one.
	 */
	private Handler handler = new AccountHandler(this);

	AccountThread(TextView tvAccountSum, TextView tvUsableAmount) {
		accountSumView = tvAccountSum;
		usableAmountView = tvUsableAmount;
	}

	@Override
	public void run() {
		try {
			// 没有账户数据来源，解析失败时清空显示
			JSONObject jo = new JSONObject((String) null);
			accountSum = jo.getString("accountSum");
			usableAmount = jo.getString("usableAmount");
			AppPreferences.putString("keyAccounSum", accountSum);
			AppPreferences.putString("keyUsableAmount", usableAmount);
			handler.sendEmptyMessage(0);

		} 
		catch (Exception ex) {
			handler.sendEmptyMessage(1);
			Log.w(ViewUtil.TAG, ViewUtil.TAG + "setAccount() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}
}
