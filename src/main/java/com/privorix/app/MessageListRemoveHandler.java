/*
 * On any message, marks the comma-separated ids in listText as unread in the sys adapter and
 * refreshes it; for example, "5,6" unmarks two messages.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

class MessageListRemoveHandler extends Handler {

    final MessageActivity activity;
    final String listText;

    MessageListRemoveHandler(MessageActivity activity, String listText) {
        this.activity = activity;
        this.listText = listText;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sysAdapter.setReadStatus(false, listText.split(","));
        activity.sysAdapter.notifyDataSetChanged();
    }
}
