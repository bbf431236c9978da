/*
 * Reacts only to a message whose what is 0. It sets result -1, which is Activity.RESULT_OK, shows
 * a toast and closes MessageDetailActivity; other codes are ignored.
 */
package com.privorix.app;

import android.os.Handler;
import android.os.Message;

import com.quanotix.utils.ViewUtil;

class MessageDetailDeleteHandler extends Handler {

    final MessageDetailActivity activity;

    MessageDetailDeleteHandler(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.setResult(-1);
            ViewUtil.showToast("删除成功!");
            activity.finish();
        }
    }
}
