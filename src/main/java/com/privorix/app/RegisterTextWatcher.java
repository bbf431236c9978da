/*
 * Reacts to each edit of the phone field. showLayout becomes VISIBLE once the field holds any text
 * and GONE when it is empty. msgView shows the current number passed through
 * CheckUtil.formatPhoneNumber.
 */
package com.privorix.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quanotix.utils.CheckUtil;
import com.quanotix.utils.ViewUtil;

class RegisterTextWatcher implements TextWatcher {
    final RegisterActivity activity;
    
    RegisterTextWatcher(RegisterActivity registerActivity) {
        activity = registerActivity;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }
    
    /**
     * Only this callback does any work. Visibility and formatted text are both recomputed from
     * phoneEdit, not from s.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int isVisible =
        ViewUtil.isEditTextEmpty(activity.phoneEdit) ? View.GONE : View.VISIBLE;
        activity.showLayout.setVisibility(isVisible);
        activity.msgView.setText(CheckUtil.formatPhoneNumber("" + activity.phoneEdit.getText()));
    }
}
