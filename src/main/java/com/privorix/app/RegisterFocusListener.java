/*
 * Shows showLayout only while the phone field has focus and holds text. Gaining focus on a filled
 * field gives VISIBLE; losing focus, or an empty field, gives GONE.
 */
package com.privorix.app;

import android.view.View;

import com.quanotix.utils.ViewUtil;

class RegisterFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;
    
    RegisterFocusListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int isVisible = hasFocus && !ViewUtil.isEditTextEmpty(activity.phoneEdit) ? View.VISIBLE : View.GONE;
        activity.showLayout.setVisibility(isVisible);
    }
    
}
