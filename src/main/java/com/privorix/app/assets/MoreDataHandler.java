/*
 * Fills the More screen from the reply to request 163: the service phone with its hours, the
 * serviceLine preference and the banner news list, and then builds the banner. Any exception stops
 * the steps after it and is only printed, so the banner may not get set up.
 */
package com.privorix.app.assets;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.bean.NewsAds;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.SafeJsonObject;

import org.json.JSONObject;

class MoreDataHandler extends Handler {
	final MoreFragment owner;

	MoreDataHandler(MoreFragment aFragment) {
		owner = aFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			AppUtils.printJson((JSONObject) msg.obj, MoreFragment.TAG);
			SafeJsonObject json = new SafeJsonObject(msg.obj.toString());
			// The text shows the phone number on the first line and the service hours, start ~
			// end, on the next.
			StringBuilder servicePhoneBuilder = new StringBuilder(json.getString("platformTelephone"));
			servicePhoneBuilder.append("\n服务时间 ").append(json.getString("workStatrTime"))
					.append(" ~ ").append(json.getString("workEndTime"));
			owner.findTextView(R.id.tv_kefuPhone).setText(
					servicePhoneBuilder.toString());
			owner.servicePhone = json.optString("platformTelephone");
			AppPreferences.putString("serviceLine", owner.servicePhone);
			owner.newsList = AppUtils.parseJsonArray(json.getJSONArray("list"), new NewsAds());
			owner.setupBanner();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
