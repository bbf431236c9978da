/*
 * Runs the flow of an SMS code plus a new password, in one of two modes chosen by the type extra.
 * In reset mode the phone comes from the intent, and in set mode it comes from the logged-in
 * session. requestCode asks the server to send a code, and a receiver is registered only between
 * onResume and onPause. submit sends the phone, the code and the encrypted password. A resend
 * countdown disables the send button, and initViews restarts it from the "lastsend" time stored in
 * AppPreferences when the page reopens within the minute.
 */
package com.privorix.app.ui.more;

import com.quanotix.api.ResendCodeTimer;
import com.privorix.app.manage.ActivityNavigator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.listener.DialogCallback;
import com.privorix.app.receiver.SmsCodeReceiver;
import com.privorix.app.store.ProfileStore;
import com.privorix.app.login.UserLoginInfo;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

import com.quanotix.utils.AppPreferences;

import java.util.Map;

/**
 * 设置密码页面。
 * 请注意：此页面会先接受传递进来的type参数来确定用户是忘记密码还是设置密码
 */
public class SetPwdActivity extends BaseActivity {
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_TYPE = "type";
    private static final int TYPE_SET = 2;
    private static final int TYPE_RESET = 1;
    private static final String KEY_LAST_SEND = "lastsend";
    /**
     * One minute, which is 60,000 ms, between code requests.
     */
    private static final long COUNTDOWN_MILLIS = 1 * 60 * 1000L;
    private Button nextButton;
    /**
     * Package-private, and submit stores the encrypted password here.
     */
    String encryptedPwd;
    private EditText pwdInput;
    private String phone;
    EditText codeInput;
    private Button sendButton;
    private TextView alreadySentText;
    protected interface PasswordValidator {
        boolean isValid(String pwd);
    }

    private PasswordValidator pwdValidator = new SetPwdValidator(this);
    private SmsCodeReceiver smsReceiver = new SmsCodeReceiver(new SmsCodeListener(this));
    private ResendCodeTimer resendTimer;
    private int type;
    /**
     * startCountdown sets this to true, and nothing in this class sets it back.
     */
    boolean isCounting;

    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, SetPwdActivity.class);
        // There is no name extra, because set mode takes the phone from the session instead.
        i.putExtra(EXTRA_TYPE, TYPE_SET);
        return i;
    }

    public static Intent newResetIntent(Context context, String username) {
        Intent i = new Intent(context, SetPwdActivity.class);
        i.putExtra(EXTRA_TYPE, TYPE_RESET);
        i.putExtra(EXTRA_NAME, username);
        return i;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // It is registered here and unregistered in onPause, so the two calls stay paired.
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(smsReceiver, smsReceiver.getIntentFilter());
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            // Cancelling stops the timer from updating sendButton after the page is destroyed.
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void bindListeners() {
        // sendButton and nextButton are assigned in initViews, so initViews must run before this
        // method.
        sendButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        sendButton = findButton(R.id.setpwd_btn_send);
        nextButton = findButton(R.id.setpwd_btn_next);
        codeInput = findEditText(R.id.setpwd_edt_code);
        pwdInput = findEditText(R.id.setpwd_edt_pwd);
        alreadySentText = findTextView(R.id.setpwd_tv_vcode_already_send);
        // A missing extra falls back to TYPE_SET.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SET);
        if (type == TYPE_RESET) {
            phone = getIntent().getStringExtra(EXTRA_NAME);
            titleView.setText(R.string.setpwd_findpwd);
        } else {
            if (UserSession.getInstance().isLoggedIn()) {
                phone = UserSession.getInstance().getUsername();
            } else {
                // Set mode has no phone without a session, so the page fails at once.
                throw new IllegalStateException("User should already login in before viewing this page!");
            }
            UserLoginInfo profile = ProfileStore.getInstance(context).getUserInfo(phone);
            Log.d(tag, profile.toString());
            // The title says "modify" when the stored profile already has a password, and "set
            // new" otherwise.
            titleView.setText(profile.hasPassword() ? R.string.setpwd_modifypwd : R.string.setpwd_setnewpwd);
        }
        long lastSend = AppPreferences.getLong(KEY_LAST_SEND);
        long now = System.currentTimeMillis();
        long duration = now - lastSend;
        // For example, a code sent 20,000 ms ago gives a duration of 20,000, so the countdown
        // resumes with 40,000 ms left. At 60,000 ms or more, the send button stays enabled.
        if (duration < COUNTDOWN_MILLIS) {
            startCountdown(COUNTDOWN_MILLIS - duration);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityTracker.onEvent(context, "setPwdBackBtnClick");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setpwd_btn_send:
                requestCode();
                break;
            case R.id.setpwd_btn_next:
                submit();
                break;
        }
    }

    private void submit() {
        ActivityTracker.onEvent(context, "setPwdSureBtnClick");
        String code = codeInput.getText().toString().trim();
        // The code is trimmed but the password is not, so spaces count as part of it and reach
        // both the validator and the encryption.
        String pwd = pwdInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(context, R.string.setpwd_hint_vcode);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show(context, R.string.setpwd_hint_pwd);
            return;
        }
        if (!pwdValidator.isValid(pwd)) {
            ToastUtil.show(context, R.string.setpwd_pwd_not_valid);
            return;
        }
        // Reached only when the empty-code, empty-password and validator checks all pass. The same
        // loading dialog goes to the response listener and to the DialogCallback.
        Map<String, String> params = ApiClient.createParams("6");
        params.put("cellPhone", phone);
        encryptedPwd = ApiClient.encrypt(pwd);
        params.put("newpwd", encryptedPwd);
        params.put("randomCode", code);
        Dialog loading = ActivityNavigator.createLoadingDialog(context, R.string.dialog_loading);
        loading.show();
        ApiClient.sendRequest(params, new SetPwdResponseListener(this, loading),
                new DialogCallback(loading));
    }

    private void requestCode() {
        Map<String, String> params = ApiClient.createParams("4");
        params.put("cellPhone", phone);
        if (type == TYPE_RESET) {
            params.put("smsType", "2"); // 2:找回登录密码
        }
        Dialog loading = ActivityNavigator.createLoadingDialog(context, R.string.dialog_loading);
        loading.show();
        ApiClient.sendRequest(params, new SendCodeResponseListener(this, loading),
                new DialogCallback(loading));
    }

    /**
     * Takes the remaining time in ms, and the timer ticks every 1000 ms on sendButton. The label
     * shows the phone's last four characters, for example 1234 for a number that ends in 1234.
     */
    final void startCountdown(long millisFuture) {
        isCounting = true;
        sendButton.setEnabled(false);
        resendTimer = new ResendCodeTimer(millisFuture, 1000L, sendButton);
        resendTimer.start();
        alreadySentText.setText(getString(R.string.setpwd_vcode_already_send, phone.substring(
                phone.length() - 4,
                phone.length())));
        alreadySentText.setVisibility(View.VISIBLE);
    }


}
