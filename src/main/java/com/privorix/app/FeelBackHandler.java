/*
 * Handles replies for the feedback screen. Error -1 shows the server msg and, 1200 ms later, a
 * message with what 8 finishes the activity; any other error value does nothing.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

class FeelBackHandler extends Handler {

	final FeelBackActivity activity;
	/*
	 * 反馈成功timer
	 */
	private int closeWhat = 8;

	
	FeelBackHandler(FeelBackActivity a){
		activity=a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == closeWhat) {
				activity.finish();
				return;
			}
			JSONObject json = (JSONObject) msg.obj;
			int error = json.getInt("error");
			if (error == -1) {
				ViewUtil.showToast( json.getString("msg"));
				sendEmptyMessageDelayed(closeWhat, 1200);

				return;
			}
		} catch (Exception e) {
			// Reached when obj is not a JSONObject or has no error key; the exception is only
			// printed.
			e.printStackTrace();
		}
	}

}
