/*
 * Second login step by SMS code for a phone number passed in the starting intent. On creation it
 * shows the last four digits of that number and starts a countdown on the resend button; pressing
 * that button restarts the countdown and requests a new code. The login button checks the phone
 * and code, builds parameters through LoginChecker and sends them with a CodeLoginListener. An
 * SmsCodeReceiver is registered in onResume and unregistered in onPause, and an OK result from the
 * register screen closes this screen with isLogin false.
 */
package com.privorix.app.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.account.LoginChecker;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.net.ApiCallback;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.listener.DialogCallback;
import com.privorix.app.util.SmsCodeReceiver;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.util.CountDownHelper;
import com.quanotix.util.ToastUtil;

import java.util.Map;

import org.mym.util.KeyboardUtil;


public class LoginActivityCode extends BaseActivity {
    EditText codeEdit;

    private static final String phoneKey = "phone";
    private static final String gpwdKey = "gpwd";

    private String phone;
    boolean resetGpwd;

    private Button sendButton;

    /**
     * Created with the activity; it is only registered between onResume and onPause.
     */
    private SmsCodeReceiver smsReceiver = new SmsCodeReceiver(new SmsCodeCallback(this));

    private ApiCallback loginListener = new CodeLoginListener(this);

    /**
     * Convenience overload that passes false for the reset flag.
     */
    public static Intent createIntent(Context context, String phone) {
        return createIntent(context, phone, false);
    }

    public static Intent createIntent(Context context, String phone, boolean needResetGpwd) {
        Intent i = new Intent(context, LoginActivityCode.class);
        i.putExtra(phoneKey, phone);
        i.putExtra(gpwdKey, needResetGpwd);
        return i;
    }

    Dialog loadingDialog;

    @Override
    public void onClick(View v) {
        Map<String, String> params;
        switch (v.getId()) {
            case R.id.tv_send://重新发送验证码
                ToastUtil.show("重新发送验证码");

                new CountDownHelper(sendButton).start();
                params = ApiClient.createParams("4");
                // Reads the number straight from the intent, the same extra initViews stores in
                // the phone field.
                params.put("cellPhone", getIntent().getStringExtra(phoneKey));
                params.put("smsType", "1");
                ApiClient.sendRequest(params, new ResendCodeListener(this));

                break;
            case R.id.login_tv_registernow:
                startActivityForResult(RegisterActivity.createIntent(this), 0);
                break;
            case R.id.btn_login://登录
                if (validatePhone()) {
                    String code = codeEdit.getText().toString();
                    // An empty code stops here, before any loading dialog is created.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtil.show("请输入验证码！");
                        return;
                    }
                    ActivityTracker.onEvent(context, "loginVcode");
                    loadingDialog = DialogFactory.createLoadingDialog(context, "登录中...");
                    loadingDialog.show();

                    params = LoginChecker.buildCodeLoginParams(context, phone, code);
                    // A null map from LoginChecker means nothing is sent, so the dialog shown
                    // above has to be dismissed here.
                    if (params != null) {
                        ApiClient.sendRequest(params, loginListener, new DialogCallback(loadingDialog));
                    } else {
                        loadingDialog.dismiss();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra(phoneKey);
        // Defaults to false when the caller did not set the extra.
        resetGpwd = getIntent().getBooleanExtra(gpwdKey, false);

        codeEdit = (EditText) findView(R.id.edt_code);
        ToastUtil.attach(this);

        sendButton = findButton(R.id.tv_send);

        TextView phoneView = findTextView(R.id.login_code_senthint);
        // Takes the last four characters, so phone must be non-null with at least four characters
        // or this throws; e.g. an 11-digit number shows its characters 8 to 11.
        String code = phone.subSequence(phone.length() - 4, phone.length()).toString();
        phoneView.setText(String.format(getString(R.string.login_hint_vcode_sent), code));
        
        // Starts the resend countdown as soon as the views are built.
        new CountDownHelper(sendButton).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        KeyboardUtil.showSoftInput(this, codeEdit);

        // Paired with the unregister in onPause, so the receiver is only active while this screen
        // is in front.
        registerReceiver(smsReceiver, smsReceiver.getIntentFilter());
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(smsReceiver);
    }

    private boolean validatePhone() {
        boolean ok = true;
        // Only checks that the intent phone is non-empty; its format is not checked.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            ok = false;
        }
        return ok;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The register screen's data is not forwarded; a fresh intent with isLogin false is
        // returned instead.
        if (resultCode == RESULT_OK && requestCode == 0) {
            Intent i = new Intent();
            i.putExtra("isLogin", false);
            setResult(resultCode, i);
            finish();
        }
    }
}
