/*
 * Forwards a click to RegisterSuccActivity.loginWithSign, so the button only triggers the success
 * screen's login step.
 */
package com.privorix.app;

import android.view.View;

class RegisterSuccClickListener implements View.OnClickListener {
    final RegisterSuccActivity activity;
    
    RegisterSuccClickListener(RegisterSuccActivity registerSuccActivity) {
        activity = registerSuccActivity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loginWithSign();
    }
}
