/*
 * Password login for a phone number that arrives as the "phone" intent extra. The login button
 * encodes the typed password with ApiClient, builds parameters through LoginChecker and sends
 * them; on success the inner listener sets an OK result with isLogin true, packs the intent flags,
 * login type and encoded password into a Bundle for LoginChecker.handleLoginResult, and closes the
 * screen. The screen can also open a reset-password screen or request an SMS code, whose response
 * goes to SmsCodeSentListener. An OK result on request code 0 closes it with isLogin false.
 */
package com.privorix.app.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.privorix.app.BaseActivity;
import com.privorix.app.account.LoginChecker;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.listener.DialogCallback;
import com.privorix.app.ui.more.SetPwdActivity;
import com.privorix.app.util.FormatChecker;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

import java.util.Map;

import org.json.JSONObject;
import org.mym.util.KeyboardUtil;

public class LoginActivityPass extends BaseActivity {
    Dialog loadingDialog;

    String phone;

    private EditText pwdEdit;
    private Button loginButton;

    @Override
    public void onClick(View v) {
        Map<String, String> params;
        switch (v.getId()) {
            case R.id.btn_login://登录
                if (validateInput()) {
                    loadingDialog = DialogFactory.createLoadingDialog(context, "登录中...");
                    loadingDialog.show();

                    // The encoded form is both what is sent and what the success listener later
                    // passes on as loginPwd.
                    String pwd = ApiClient.encodePassword(pwdEdit.getText().toString());
                    params = LoginChecker.buildPwdLoginParams(context, phone, pwd);
                    // When no parameters come back nothing is sent, so the dialog shown above is
                    // dismissed here.
                    if (params != null) {
                        ApiClient.sendRequest(params, new LoginSuccessListener(pwd), new DialogCallback(loadingDialog));
                    } else {
                        loadingDialog.dismiss();
                    }
                }
                break;
            case R.id.forget_pwd:
                ActivityTracker.onEvent(context,"loginForgetPwd");
                gotoResetPwd();
                break;
            case R.id.tv_login_bysms:
                ActivityTracker.onEvent(context,"loginTurnToVcode");
                sendSmsCode();
                break;

            default:
                break;
        }
    }

    /**
     * Inner class so it can reach loadingDialog, the intent and setResult of the enclosing
     * activity.
     */
    private class LoginSuccessListener extends ApiCallback {
        private String loginPwd;

        protected LoginSuccessListener(String loginPwd) {
            this.loginPwd = loginPwd;
        }

        @Override
        protected void onSuccess(JSONObject o) {
            Intent i = new Intent();
            i.putExtra("isLogin", true);
            // The result is set before finish so the caller sees OK with isLogin true.
            setResult(RESULT_OK, i);

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Bundle bd = new Bundle();
            // Both flags default to false when the starting intent lacks them.
            bd.putBoolean("gotoMain", getIntent().getBooleanExtra("needGoMain", false));
            bd.putBoolean("resetGpwd", getIntent().getBooleanExtra("gpwd", false));
            bd.putInt("loginType", LoginChecker.LOGIN_TYPE_PWD);
            bd.putString("loginPwd", loginPwd);
            LoginChecker.handleLoginResult(context, o, bd);
            finish();
        }

        @Override
        protected void onFailure(JSONObject o) {
            // Dismisses the dialog first, then leaves the rest of the failure handling to
            // ApiCallback.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            super.onFailure(o);
        }
    }

    private void gotoResetPwd() {
        startActivity(SetPwdActivity.newResetIntent(context, phone));
    }

    private void sendSmsCode() {
        // Reuses the loadingDialog field, so any dialog stored there earlier is replaced by this
        // one.
        loadingDialog = DialogFactory.createLoadingDialog(context, "请稍等...");
        loadingDialog.show();
        Map<String, String> params = ApiClient.createParams("4");
        // Reads the number from the intent again with the same key initViews uses.
        params.put("cellPhone", getIntent().getStringExtra("phone"));
        params.put("smsType", "1");
        ApiClient.sendRequest(params, new SmsCodeSentListener(this), new DialogCallback(loadingDialog));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_pass;
    }

    @Override
    protected void initListeners() {
        // loginButton is assigned in initViews, so this relies on initViews having already run.
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        titleView.setText("登录");

        pwdEdit = findEditText(R.id.pwd);
        loginButton = findButton(R.id.btn_login);
        phone = getIntent().getStringExtra("phone");

        ToastUtil.attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtil.showSoftInput(this, pwdEdit);
    }

    private boolean validateInput() {
        boolean ok = true;
        // Checks in order a missing or empty phone, then an empty password; the first failure
        // shows a toast and makes the method return false.
        if (phone == null || phone.equalsIgnoreCase("")) {
            ok = false;
            ToastUtil.show("请输入手机号");
        } else if (ToastUtil.isEmpty(pwdEdit)) {
            ok = false;
            ToastUtil.show("请输入登录密码");
        } else if (FormatChecker.isMobile(phone)) {
            // The password format check does not block login
            if (FormatChecker.isValidPassword(pwdEdit.getText() + "")) {
            }
        }
        return ok;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns isLogin false rather than forwarding the register screen's data.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Intent i = new Intent();
            i.putExtra("isLogin", false);
            setResult(resultCode, i);
            finish();
        }
    }
}
