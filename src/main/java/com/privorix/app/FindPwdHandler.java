/*
 * Routes a JSON reply for the password recovery screen. Error -1 shows a not-registered toast, -3
 * goes on to sendSmsCode, and any other value does nothing.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FindPwdHandler extends Handler {	
	
	final FindPwdActivity activity; 
	
	FindPwdHandler(FindPwdActivity a){
		activity=a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		JSONObject json = (JSONObject) msg.obj;
		if (json == null) {
			return;
		}
		try{
			if (json.getInt("error") == -1)
				ViewUtil.showToast("该手机号尚未注册!");
			else if (json.getInt("error") == -3)
				activity.sendSmsCode();
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
}
