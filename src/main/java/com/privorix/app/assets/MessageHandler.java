/*
 * Receives the result of the timer's message-count request and, on error code -1, shows the dot on
 * the message button's FramePoint parent when the count is above zero and hides it otherwise.
 */
package com.privorix.app.assets;

import android.os.Handler;
import android.os.Message;

import com.privorix.app.manage.JsonUtil;
import com.quanotix.view.FramePoint;

import org.json.JSONObject;

class MessageHandler extends Handler {

	final AccountAssetsFragment fragment;

	MessageHandler(AccountAssetsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		JSONObject jsonObject = (JSONObject) msg.obj;
		if (jsonObject != null) {
			if (JsonUtil.getErrorCode(jsonObject) == -1 ) {
				// The update is skipped when the button's parent is not a FramePoint.
				if (fragment.messageButton.getParent() instanceof FramePoint) {
					((FramePoint) fragment.messageButton.getParent())
							.setPointVisible(JsonUtil.getInt(jsonObject, "count") > 0);
				}

			}
		}
	}

}
