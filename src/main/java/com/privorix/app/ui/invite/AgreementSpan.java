package com.privorix.app.ui.invite;

import android.text.style.ClickableSpan;
import android.view.View;

import com.privorix.app.webkit.SimpleWebViewActivity;

/**
 * The "view detail" link in the agent description: opens the detail page.
 */
class AgreementSpan extends ClickableSpan {
    final InviteActivity activity;

    AgreementSpan(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.startActivity(SimpleWebViewActivity.newIntent(activity, activity.detailUrl));
    }
}
