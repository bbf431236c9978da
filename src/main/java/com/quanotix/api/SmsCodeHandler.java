/*
 * Receives the result of sendSmsCode. A message with what equal to RESULT_OK toasts a fixed text
 * and starts a 60-second countdown that ticks each second on the button; any other what re-enables
 * the button at once.
 */
package com.quanotix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.quanotix.utils.ViewUtil;

final class SmsCodeHandler extends Handler {
    final Context context;
    final Button button;

    SmsCodeHandler(Context context, Button button) {
        this.context = context;
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == AccountApi.RESULT_OK) {
            ViewUtil.showToast(context, "\u77ed\u4fe1\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");

            new ResendCodeTimer(60000, 1000, button).start();
        } else {
            button.setEnabled(true);
        }
    }
}
