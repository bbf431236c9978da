/*
 * Base class for JSON replies. The response's error field decides the route: "-1" goes to
 * onSuccess and any other value to onFailure, whose default shows the msg field as a toast. A null
 * response, or one without an error field, is logged and dropped.
 */
package com.privorix.app.net;

import android.util.Log;

import com.android.volley.Response;
import com.quanotix.utils.ViewUtil;

import org.json.JSONObject;

public abstract class JsonResponseListener implements Response.Listener<JSONObject> {
	@Override
	public void onResponse(JSONObject response) {
		dispatchResponse(response);
	}

	/** 检查服务器返回的结果，并作相应的处理 */
	public final void dispatchResponse(JSONObject response) {
		if (response == null)
			Log.w(NetUtil.TAG, "Server response is null!");
		else {
			Log.d(NetUtil.TAG, response.toString());
			// The null fallback tells a missing key apart from an empty one. optString turns the
			// number -1 into "-1", so numeric and string codes both match.
			String ret = response.optString("error", null);
			if (ret == null)
				Log.w(NetUtil.TAG, "This response do not have an return code, skipping process.");
			else {
				if (ret.equals("-1"))
					onSuccess(response);
				else
					onFailure(response);
			}
		}
	}

	/** 网络请求成功 */
	protected abstract void onSuccess(JSONObject response);

	/** 网络请求失败 */
	protected void onFailure(JSONObject response) {
		ViewUtil.showToast(response.optString("msg"));
	}
}
