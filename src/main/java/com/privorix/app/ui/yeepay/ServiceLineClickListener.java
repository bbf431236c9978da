package com.privorix.app.ui.yeepay;

import android.view.View;

import com.privorix.app.ui.more.CallServiceDialog;

/**
 * Opens the customer service call dialog from a result page.
 */
final class ServiceLineClickListener implements View.OnClickListener {
    final YeepayResultFragment fragment;

    ServiceLineClickListener(YeepayResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CallServiceDialog.newInstance().show(fragment.getFragmentManager(), null);
    }
}
