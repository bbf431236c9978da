/*
 * Shows RegisterActivity's referral-code input group while the checkbox is checked and hides it
 * with GONE otherwise. Unlike the account-type checkbox, it changes no channel value.
 */
package com.privorix.app;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

class ReferrerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;
    
    ReferrerCheckListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("推荐码check", "" + isChecked);
        if (isChecked) {
            // 推荐码
            activity.setRecGroupVisibility(View.VISIBLE);
        }
        else {
            activity.setRecGroupVisibility(View.GONE);
        }
        
    }
}
