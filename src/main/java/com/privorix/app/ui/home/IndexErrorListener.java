package com.privorix.app.ui.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.privorix.app.net.DefaultErrorListener;
import com.quanotix.util.ToastUtil;

/**
 * A failed home request ends the pull-to-refresh and tells the user why.
 */
final class IndexErrorListener implements Response.ErrorListener {
	final IndexFragment fragment;

	IndexErrorListener(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.ptrFrame.refreshComplete();
		ToastUtil.show(DefaultErrorListener.getErrorMessage(error));
	}
}
