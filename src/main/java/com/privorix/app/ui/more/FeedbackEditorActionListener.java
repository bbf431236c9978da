package com.privorix.app.ui.more;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's send action submits the feedback, as the send button does.
 */
final class FeedbackEditorActionListener implements TextView.OnEditorActionListener {
    final FeedBackActivity activity;

    FeedbackEditorActionListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.sendFeedback();
        return true;
    }
}
