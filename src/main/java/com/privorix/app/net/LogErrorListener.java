/*
 * Logs a Volley error under the DefaultErrorListener tag and shows nothing to the user.
 */
package com.privorix.app.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LogErrorListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("DefaultErrorListener", DefaultErrorListener.describeError(error));
	}
}
