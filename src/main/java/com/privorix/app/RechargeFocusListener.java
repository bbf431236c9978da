/*
 * Focus listener for the recharge screen. It hides the clear button on every focus change, whether
 * the field gains or loses focus.
 */
package com.privorix.app;

import android.view.View;

class RechargeFocusListener implements View.OnFocusChangeListener {
    final AssetsRechargeActivity activity;

    RechargeFocusListener(AssetsRechargeActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        activity.clearButton.setVisibility(View.INVISIBLE);
    }
}
