package com.privorix.app.ui.more;

import com.privorix.app.receiver.SmsCodeReceiver;

/**
 * A code read from an incoming SMS is filled into the code input.
 */
final class SmsCodeListener implements SmsCodeReceiver.OnCodeReceivedListener {
    final SetPwdActivity activity;

    SmsCodeListener(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeInput.setText(code);
    }
}
