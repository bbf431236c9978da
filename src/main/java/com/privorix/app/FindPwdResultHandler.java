/*
 * When the reply's error is -1, opens SettingFindPwdActivity for the typed phone number, with
 * isFindPwd true and empty referrer fields. Every non-null reply has its msg shown as a toast.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class FindPwdResultHandler extends Handler {
	
	final FindPwdActivity activity;
	
	FindPwdResultHandler(FindPwdActivity a){
		activity=a;
	}
	@Override
	public void handleMessage(Message msg) {
		JSONObject json = (JSONObject) msg.obj;
		if (json == null) {
			return;
		}
		// optString turns a numeric -1 and a string "-1" into the same text, so both match.
		if ("-1".equals(json.optString("error"))) {
			Intent intent = new Intent(activity, SettingFindPwdActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isFindPwd", true);
			bundle.putString("name", activity.phoneEdit.getText() + "");
			bundle.putString("referrerName", "");
			bundle.putString("referrerId", "");
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);
		}
		ViewUtil.showToast(json.optString("msg"));
	}
}
