/*
 * Listens for incoming SMS broadcasts and pulls a 4 to 6 digit verification code out of the text.
 * Registration uses the filter from getIntentFilter. onReceive joins every part of the message,
 * passes the text to parseCode, and calls the listener only when a code is found.
 */
package com.privorix.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接收短信，从短信内容中读出验证码（4 到 6 位数字）并交给监听者。
 */
public class SmsCodeReceiver extends BroadcastReceiver {
    /**
     * The look-behind and look-ahead reject digits that belong to a longer run. In "ref 123456789
     * code 4821", the nine-digit run gives no match, so the result is 4821.
     */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    public interface OnCodeReceivedListener {
        void onCodeReceived(String code);
    }

    private final OnCodeReceivedListener listener;

    public SmsCodeReceiver(OnCodeReceivedListener listener) {
        this.listener = listener;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // One below SYSTEM_HIGH_PRIORITY (1000), which gives 999, the highest value open to
        // applications.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A long SMS arrives as several parts, so they are joined before parsing so that a code
        // split across two parts is still found.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null)
            return;
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            // Null parts are skipped rather than appended.
            if (message != null)
                body.append(message.getMessageBody());
        }
        String code = parseCode(body.toString());
        // The listener is not called when no code is found.
        if (code != null)
            listener.onCodeReceived(code);
    }

    /** 短信中的第一个 4 到 6 位数字，没有时为 null */
    static String parseCode(String body) {
        Matcher matcher = CODE_PATTERN.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }
}
