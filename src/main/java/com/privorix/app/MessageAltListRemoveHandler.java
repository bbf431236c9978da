/*
 * On any message, marks the comma-separated ids in listText as unread in the activity list adapter
 * and refreshes it. An empty listText yields one empty id.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

class MessageAltListRemoveHandler extends Handler {

    final MessageActivity activity;
    final String listText;

    MessageAltListRemoveHandler(MessageActivity activity, String listText) {
        this.activity = activity;
        this.listText = listText;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.activityAdapter.setReadStatus(false, listText.split(","));
        activity.activityAdapter.notifyDataSetChanged();
    }
}
