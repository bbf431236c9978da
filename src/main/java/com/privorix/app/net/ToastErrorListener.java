/*
 * Default error listener for NetUtil.sendRequest: it logs the error and shows getErrorMessage's
 * text as a toast.
 */
package com.privorix.app.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quanotix.utils.ViewUtil;

final class ToastErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("DefaultErrorListener", DefaultErrorListener.describeError(error));
		ViewUtil.showToast(DefaultErrorListener.getErrorMessage(error));
	}
}
