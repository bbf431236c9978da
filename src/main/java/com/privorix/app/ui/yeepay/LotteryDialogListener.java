/*
 * Click handler that opens the given lottery url in DialogWebViewActivity, starting it from the
 * fragment with the fragment's host activity as the intent context.
 */
package com.privorix.app.ui.yeepay;

import android.view.View;

import com.privorix.app.webkit.DialogWebViewActivity;

/**
 * Confirming the lottery dialog opens the lottery page.
 */
final class LotteryDialogListener implements View.OnClickListener {
    final InvestSuccFragment fragment;
    final String url;

    LotteryDialogListener(InvestSuccFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(DialogWebViewActivity.newIntent(fragment.getActivity(), url));
    }
}
