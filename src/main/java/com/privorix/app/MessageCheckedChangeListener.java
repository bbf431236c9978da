/*
 * Applies a select-all checkbox to whichever tab is showing. When isSysTab is true the sys adapter
 * is selected or cleared; otherwise the activity adapter is.
 */
package com.privorix.app;

import android.widget.CompoundButton;

class MessageCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final MessageActivity activity;

    MessageCheckedChangeListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (activity.isSysTab) {
            activity.sysAdapter.selectAll(isChecked);
        } else {
            activity.activityAdapter.selectAll(isChecked);
        }
    }
}
