/*
 * Opens a URL in a WebView. The caller can switch JavaScript on or off and hide the title bar. The
 * settings come from intent extras that newIntent writes and initViews reads. An inner
 * WebChromeClient copies each page title into the title text view and shows or hides a progress
 * bar as loading advances. The back key steps back through the WebView history first and leaves
 * the activity only when no history is left.
 */
package com.privorix.app.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.privorix.app.BaseActivity;
import com.privorix.wyxt.R;

public final class SimpleWebViewActivity extends BaseActivity {

    private static final String EXTRA_JS_ENABLED = "jsEnabled";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_SHOW_TITLE_BAR = "showTitleBar";

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Convenience form with JavaScript on and the title bar shown.
     */
    public static Intent newIntent(Context context, String url) {
        return newIntent(context, url, true, true);
    }

    public static Intent newIntent(Context context, String url, boolean jsEnabled, boolean showTitleBar) {
        Intent intent = new Intent(context, SimpleWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_JS_ENABLED, jsEnabled);
        intent.putExtra(EXTRA_SHOW_TITLE_BAR, showTitleBar);

        return intent;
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
        webView.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_webview;
    }

    @Override
    protected void initData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        webView = (WebView) findView(R.id.simple_webview);
        progressBar = (ProgressBar) findView(R.id.simple_prg);

        // The default here is false, but newIntent passes true, so only an intent built without
        // newIntent gets JavaScript off by default.
        boolean jsEnabled = getIntent().getBooleanExtra(EXTRA_JS_ENABLED, false);
        String targetUrl = getIntent().getStringExtra(EXTRA_URL);
        // The title bar defaults to visible when the extra is absent.
        boolean showTitleBar = getIntent().getBooleanExtra(EXTRA_SHOW_TITLE_BAR, true);

        if (!showTitleBar) {
            // The layout may have no title_bar view, so the null check lets the same activity run
            // without one.
            View view = findView(R.id.title_bar);
            if (null != view) {
                view.setVisibility(View.GONE);
            }
        }

        // The settings and both clients are in place before loadUrl, so the first page already
        // runs with the chosen JavaScript mode, title updates and progress reporting.
        webView.getSettings().setJavaScriptEnabled(jsEnabled);
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setWebViewClient(new PageWebViewClient(webView, this));
        if (TextUtils.isEmpty(targetUrl)) {
            Log.e(tag, "targetUrl is empty, is this really u want?");
        } else {
            webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(tag, "--- onBackPressed --- mWebView.canGoBack()?" + webView.canGoBack());
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * An inner, non-static class, so it can reach progressBar and findTextView on the enclosing
     * activity.
     */
    protected final class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each new page title replaces the title bar text, even when the bar is hidden.
            findTextView(R.id.title_tv).setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                // At 100 the bar is hidden; any lower value shows it again. For example, 40 shows
                // it and 100 hides it. INVISIBLE keeps its layout space, so the page does not
                // shift.
                if (newProgress >= 100) {
                    if (progressBar.isShown()) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
