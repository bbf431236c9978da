package com.privorix.app.webkit;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page navigation inside the WebView instead of handing links to a browser.
 */
class PageWebViewClient extends WebViewClient {
    final WebView webView;
    final Activity activity;

    PageWebViewClient(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
