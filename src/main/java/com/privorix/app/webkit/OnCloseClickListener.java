package com.privorix.app.webkit;

import android.view.View;

/**
 * Closes the dialog web page when its background is tapped.
 */
class OnCloseClickListener implements View.OnClickListener {
    final DialogWebViewActivity activity;

    OnCloseClickListener(DialogWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
