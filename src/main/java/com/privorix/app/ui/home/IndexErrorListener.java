package com.privorix.app.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.util.ToastUtil;

/**
 * For request errors, it closes the refresh header and shows DefaultErrorListener's message.
 */
class IndexErrorListener implements Response.ErrorListener {

	final IndexFragment fragment;

	IndexErrorListener(IndexFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.ptrFrame.refreshComplete();
		ToastUtil.show(DefaultErrorListener.getErrorMessage(error));
	}
}
