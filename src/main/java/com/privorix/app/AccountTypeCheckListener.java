/*
 * Keeps RegisterActivity's registration mode in step with the account-type checkbox. Checking it
 * shows the identity fields and stores one fixed channel code. Unchecking hides them and stores
 * the other code.
 */
package com.privorix.app;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

class AccountTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;
    
    AccountTypeCheckListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i("托管账户check", "" + isChecked);
        // Both branches overwrite channel, so it matches the most recent toggle. GONE also removes
        // the hidden group from the layout.
        if (isChecked) {
            // 真实身份
            activity.setIdentityGroupVisibility(View.VISIBLE);
            
            // 开户 opt=213 ; 注册 opt=164
            activity.channel = "213";
            Log.i("RegisterActivity2", "开户 opt:" + activity.channel);
        }
        else {
            activity.setIdentityGroupVisibility(View.GONE);
            activity.channel = "164";
            Log.i("RegisterActivity2", "注册 opt:" + activity.channel);
        }
    }
}
