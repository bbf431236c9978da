/*
 * Mirrors the agreement checkbox into RegisterActivity.proAgreed on each toggle; the field is not
 * written until the first change fires.
 */
package com.privorix.app;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RegisterActivity activity;
    
    AgreementCheckListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.proAgreed = isChecked;
    }
}
