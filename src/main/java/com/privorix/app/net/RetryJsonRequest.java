/*
 * Volley JSON request with a fixed policy: one attempt with a 60-second timeout, no retries and no
 * backoff. Parameters are encoded as UTF-8.
 */
package com.privorix.app.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class RetryJsonRequest extends JsonObjectRequest {
	private final static RetryPolicy DEFAULT_RETRY_POLICY = new DefaultRetryPolicy(
			60 * 1000, 0, 0);

	public RetryJsonRequest(String url, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// A null body makes JsonObjectRequest use GET.
		super(url, null, listener, errorListener);
		setRetryPolicy(DEFAULT_RETRY_POLICY);
	}

	public RetryJsonRequest(String url, JSONObject params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(url, params, listener, errorListener);
		setRetryPolicy(DEFAULT_RETRY_POLICY);
	}

	public RetryJsonRequest(int method, String url, JSONObject params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, params, listener, errorListener);
		setRetryPolicy(DEFAULT_RETRY_POLICY);
	}

	/**
	 * Always returns the shared constant, even if another policy is set later.
	 */
	@Override
	public RetryPolicy getRetryPolicy() {
		return DEFAULT_RETRY_POLICY;
	}

	@Override
	protected String getParamsEncoding() {
		return "UTF-8";
	}
}
