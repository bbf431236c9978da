/*
 * On any message, removes from the activity list adapter the messages whose ids appear in the
 * comma-separated listText, then refreshes the list; for example, "4,9" gives two ids.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

class MessageAltListSetHandler extends Handler {

    final MessageActivity activity;
    final String listText;

    MessageAltListSetHandler(MessageActivity activity, String listText) {
        this.activity = activity;
        this.listText = listText;
    }

    @Override
    public void handleMessage(Message msg) {
        String[] messageIds = listText.split(",");
        activity.activityAdapter.removeMessages(messageIds);
        activity.activityAdapter.notifyDataSetChanged();
    }
}
