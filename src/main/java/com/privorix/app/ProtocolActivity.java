/*
 * Shows a protocol or about page built from request parameters supplied by the caller.
 * createIntent copies those parameters into the intent's Bundle. initViews reads them back, sends
 * them through DataHandler with ProtocolMessageHandler as the receiver, and picks the title from
 * the OPT entry.
 */
package com.privorix.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;

import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;

import java.util.HashMap;
import java.util.Map;

public class ProtocolActivity extends BaseActivity {

	private static final String PARAMS_KEY = "map";
	WebView webView;
	private Handler handler = new ProtocolMessageHandler(this);
	
	public static final Intent createIntent(Context context, Map<String, String> params) {
		// A null or empty map is rejected at once, so the screen always has parameters to send.
		if (null == params || params.isEmpty()) {
			throw new IllegalArgumentException("protocol params cannot be null or empty.");
		}
		
		Intent intent = new Intent(context, ProtocolActivity.class);
		Bundle bundle = new Bundle();
		// Copied into a HashMap because the Bundle needs a Serializable value and initViews casts
		// it back to HashMap.
		bundle.putSerializable(PARAMS_KEY, new HashMap<String, String>(params));
		intent.putExtras(bundle);
		
		return intent;
	}
	@Override
	public void onClick(View view) {}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_protocol;
	}

	@Override
	protected void initListeners() {}

	@SuppressWarnings("unchecked")
	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		
		HashMap<String, String> params = (HashMap<String, String>) getIntent().getExtras().getSerializable(PARAMS_KEY);
		
		DataHandler.sendJsonNoRetry(requestQueue, params, context, handler, true, true);
		// params must contain an OPT entry; "167" is the about-app request sent by SetingActivity
		// and gets the app-named title, and every other code gets the default title.
		if (params.get("OPT").equals("167")) {
			titleView.setText(getString(R.string.protocal_title_aboutapp, getString(R.string.app_name)));
		} else {
			titleView.setText(getString(R.string.protocal_title_default));
		}
	}
}
