/*
 * Shows the URL passed through newIntent in a WebView with JavaScript and wide-viewport mode
 * switched on, and hands page navigation to a PageWebViewClient. A separate background view gets
 * an OnCloseClickListener built with this activity. The WebView is destroyed when the activity is
 * destroyed.
 */
package com.privorix.app.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privorix.app.BaseActivity;
import com.privorix.wyxt.R;
import com.quanotix.utils.Log;

public class DialogWebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";

    private WebView webView;

    /**
     * Builds the only intent this activity reads; the URL travels under EXTRA_URL and may be null.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, DialogWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);

        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_webview;
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        webView = (WebView) findView(R.id.dialog_web_webView);
        findView(R.id.dialog_web_bkg).setOnClickListener(new OnCloseClickListener(this));

        // A missing or empty URL is only logged, so the WebView stays blank rather than the
        // activity closing.
        String targetUrl = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(targetUrl)) {
            Log.error(tag, "targetUrl is empty, is this really u want?");
        } else {
            webView.loadUrl(targetUrl);
        }

        // Wide-viewport mode makes the page use its own viewport width for layout.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new PageWebViewClient(webView, this));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against the WebView never having been assigned, in which case there is nothing to
        // destroy.
        if (webView != null) {
            webView.destroy();
        }
    }
}
