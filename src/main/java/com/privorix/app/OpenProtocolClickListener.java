/*
 * Records a user_reg_protocol analytics event, then opens ProtocolActivity with an intent built
 * from NetUtil.buildParams called with a fixed argument. This listener reads no response itself.
 */
package com.privorix.app;

import android.view.View;

import com.privorix.analytics.ActivityTracker;
import com.privorix.app.net.NetUtil;

class OpenProtocolClickListener implements View.OnClickListener {
    final RegisterActivity activity;
    
    OpenProtocolClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onClick(View v) {
        ActivityTracker.onEvent(activity.context, "user_reg_protocol");
        activity.startActivity(ProtocolActivity.createIntent(
                activity.context, NetUtil.buildParams("8")));
    }
}
