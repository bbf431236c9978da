/*
 * On any message, marks the comma-separated ids in listText as read in the activity list adapter
 * and refreshes it; for example, "3,7" marks ids 3 and 7.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

class MessageAltListAddHandler extends Handler {

    final MessageActivity activity;
    final String listText;

    MessageAltListAddHandler(MessageActivity activity, String listText) {
        this.activity = activity;
        this.listText = listText;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.activityAdapter.setReadStatus(true, listText.split(","));
        activity.activityAdapter.notifyDataSetChanged();
    }
}
