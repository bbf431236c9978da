/*
 * On any message, marks the comma-separated ids in listText as read in the sys adapter and
 * refreshes it; for example, "5,6" marks two messages.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

class MessageListAddHandler extends Handler {
    final MessageActivity activity;
    final String listText;

    MessageListAddHandler(MessageActivity activity, String listText) {
        this.activity = activity;
        this.listText = listText;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sysAdapter.setReadStatus(true, listText.split(","));
        activity.sysAdapter.notifyDataSetChanged();
    }
}
