/*
 * On any message, removes from the sys adapter each message whose id appears in the
 * comma-separated listText, then refreshes the list; "8" alone removes one message.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

class MessageListSetHandler extends Handler {

    final MessageActivity activity;
    final String listText;

    MessageListSetHandler(MessageActivity activity, String listText) {
        this.activity = activity;
        this.listText = listText;
    }

    @Override
    public void handleMessage(Message msg) {
        String[] messageIds = listText.split(",");
        activity.sysAdapter.removeMessages(messageIds);
        activity.sysAdapter.notifyDataSetChanged();
    }
}
