/*
 * Shows the newbie guide as a web page: initViews takes the WebView from the layout, points it at
 * the guide URL that NetUtil builds from this activity, and then turns JavaScript on in its
 * settings; no listeners are registered and clicks do nothing.
 */
package com.privorix.app.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privorix.app.BaseActivity;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;

public class NewbieGuideActivity extends BaseActivity {

	public static final Intent newIntent(Context context) {
		return new Intent(context, NewbieGuideActivity.class);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_newbie_guide;
	}

	@Override
	protected void initListeners() {
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		WebView webView = (WebView) findViewById(R.id.guide_webview);
		webView.loadUrl(NetUtil.getGuideUrl(this));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
	}

}
