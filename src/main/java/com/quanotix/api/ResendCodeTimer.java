/*
 * Counts down on a button, showing the whole seconds left on each tick; when time runs out it
 * restores a fixed label and enables the button again.
 */
package com.quanotix.api;

import android.os.CountDownTimer;
import android.widget.Button;

public class ResendCodeTimer extends CountDownTimer {
    private Button resendButton;

    public ResendCodeTimer(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.resendButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, e.g. 42,700 ms left shows 42.
        resendButton.setText("" + (millisUntilFinished / 1000L) + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
    }

    @Override
    public void onFinish() {
        resendButton.setText("\u91cd\u65b0\u83b7\u53d6");
        resendButton.setEnabled(true);
    }
}
