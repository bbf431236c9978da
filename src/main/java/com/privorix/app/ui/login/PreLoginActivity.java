/*
 * Entry screen offering login, registration or closing. Both buttons start the chosen screen with
 * request code 0, and whatever result comes back, cancel included, is copied onto this screen's
 * result before it finishes. The intent factories store gotoAssets and forget-password flags under
 * the same keys LoginActivity uses.
 */
package com.privorix.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privorix.app.BaseActivity;
import com.privorix.app.LoginActivity;
import com.privorix.app.RegisterActivity;
import com.privorix.wyxt.R;

public class PreLoginActivity extends BaseActivity {
    private static final String gotoAssetsKey = "gotoAssets";
    private static final String forgetPwdKey = "forgetgpwd";

    public static Intent createIntent(Context ctx) {
        // Defaults gotoAssets to true and isForgetPwd to false.
        return createIntent(ctx, true);
    }

    public static Intent createIntent(Context ctx, boolean gotoAssets) {
        return createIntent(ctx, gotoAssets, false);
    }

    public static Intent createIntent(Context ctx, boolean gotoAssets, boolean isForgetPwd) {
        Intent i = new Intent(ctx, PreLoginActivity.class);
        i.putExtra(gotoAssetsKey, gotoAssets);
        i.putExtra(forgetPwdKey, isForgetPwd);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_login;
    }

    @Override
    protected void initListeners() {
        // All three buttons share this activity's onClick, which tells them apart by view id.
        findView(R.id.pre_login_btn_login).setOnClickListener(this);
        findView(R.id.pre_login_btn_register).setOnClickListener(this);
        findView(R.id.pre_login_imgbtn_close).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pre_login_imgbtn_close:
                finish();
                break;
            case R.id.pre_login_btn_register:
                startActivityForResult(new Intent(this, RegisterActivity.class), 0);
                break;
            case R.id.pre_login_btn_login:
                startActivityForResult(LoginActivity.createIntent(this), 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards any request code, result code and data unchanged, so this screen never stays
        // open after a child returns.
        setResult(resultCode, data);
        finish();
    }


}
