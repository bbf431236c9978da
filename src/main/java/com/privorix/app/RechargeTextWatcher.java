/*
 * Text watcher for a recharge screen input that shows the clear button while the text is non-empty
 * and hides it when the text is empty. Only onTextChanged acts.
 */
package com.privorix.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class RechargeTextWatcher implements TextWatcher {
    final AssetsRechargeActivity activity;

    RechargeTextWatcher(AssetsRechargeActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length 1 or more shows the button and length 0 hides it: typing "5" makes it VISIBLE,
        // and clearing the field makes it INVISIBLE.
        boolean isEmpty = s.length() > 0;
        activity.clearButton.setVisibility(!isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
