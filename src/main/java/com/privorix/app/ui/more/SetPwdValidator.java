package com.privorix.app.ui.more;

import com.quanotix.utils.CheckUtil;

/**
 * The password rule of the set-password page: 6 to 16 letters or digits.
 */
final class SetPwdValidator implements SetPwdActivity.PasswordValidator {
    final SetPwdActivity activity;

    SetPwdValidator(SetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isValid(String pwd) {
        return CheckUtil.isValidPassword(pwd);
    }
}
