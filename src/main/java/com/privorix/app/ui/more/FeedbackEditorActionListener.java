/*
 * Submits the feedback from the keyboard. A hardware Enter sends on key-down; without a key event,
 * only the soft keyboard's send action sends.
 */
package com.privorix.app.ui.more;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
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
        // When a key event is present, only Enter is consumed. Both its down and up events are
        // consumed, but only the down event sends, so one press sends once.
        if (event != null) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.sendFeedback();
            }
            return true;
        }
        if (actionId != EditorInfo.IME_ACTION_SEND) {
            return false;
        }
        activity.sendFeedback();
        return true;
    }
}
