/*
 * Click handler for a result page shown in WebViewActivity. When the JSON data's opt is 201 or 213
 * it sets the open_account and IsOpenEscrow preferences to true, then finishes the activity in
 * every case.
 */
package com.privorix.app;

import android.view.View;

import com.quanotix.utils.AppPreferences;

import org.json.JSONObject;

class OpenAccountClickListener implements View.OnClickListener {
    final WebViewActivity.InJavaScriptGetHtml html;
    final JSONObject data;

    OpenAccountClickListener(WebViewActivity.InJavaScriptGetHtml html, JSONObject data) {
        this.html = html;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // optInt gives 0 when opt is missing, so such data only finishes the screen.
        if (data.optInt("opt") == 201 || data.optInt("opt") == 213) {
            AppPreferences.putBoolean("open_account", true);
            AppPreferences.putBoolean("IsOpenEscrow", true);
        }
        html.webViewActivity.finish();
    }
}
