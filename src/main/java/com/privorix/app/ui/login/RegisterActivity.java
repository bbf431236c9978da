/*
 * Registration form for phone, real name, ID card number and an optional referrer, gated by an
 * agreement checkbox. On resume it tries to prefill the phone from the device's line number.
 * Submitting validates the form, builds the parameters, signs them with the mobile number through
 * RequestSigner and opens them as a web request. When an OK result comes back on request code 0 or
 * 88 it closes, first opening the success screen if the returned message equals a fixed success
 * text.
 */
package com.privorix.app.ui.login;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.log.AppLog;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.RequestSigner;
import com.privorix.app.util.FormatChecker;
import com.privorix.app.widget.CardNoFormatter;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

import java.util.Map;

public class RegisterActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText realNameEdit;
    private EditText idCardEdit;

    EditText recommendEdit;

    private RelativeLayout recommendGroup;

    private CheckBox recommendCheck;

    private TextView protocolView;
    private CheckBox agreeCheck;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submitRegister();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = null;

        try {
            // Any exception, such as a SecurityException when phone-state permission is missing,
            // is logged and leaves phone null.
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                phone = tm.getLine1Number();
            }
        } catch (Exception e) {
            AppLog.w(tag, "Cannot get native phone number!", e);
        }

        if (!TextUtils.isEmpty(phone)) {
            AppLog.i(tag, "Native phone number is " + phone);
            // Runs on every resume, so a matching number replaces what is in the field; only
            // exactly 11 digits match, e.g. a number with a leading plus sign is ignored.
            if (phone.matches("\\d{11}"))
                phoneEdit.setText(phone);
        }
    }

    private void submitRegister() {
        if (validateForm()) {
            // Trimmed once and used both as a request parameter and as the signing input.
            String mobile = phoneEdit.getText().toString().trim();
            ApiClient.openWebRequest(this, RequestSigner.sign(buildRegisterParams(mobile), mobile), false);
        }
    }

    private Map<String, String> buildRegisterParams(String mobile) {
        Map<String, String> params;

        params = ApiClient.createParams("213");

        params.put("idfa", ApiClient.getIdfa(context));
        params.put("mac", ApiClient.getMac(context));
        params.put("idCardNo", idCardEdit.getText().toString().trim());
        params.put("mobile", mobile);
        params.put("realName", realNameEdit.getText().toString().trim());
        params.put("channel", BaseApplication.getChannel());
        // referrerName is only sent while the checkbox is ticked, the same condition validateForm
        // checks.
        if (recommendCheck.isChecked())
            params.put("referrerName", recommendEdit.getText().toString().trim());
        return params;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_b;
    }

    private boolean validateForm() {
        // Checks run in a fixed order and stop at the first failure with a toast: agreement, empty
        // phone, phone format, name, ID length, referrer.
        boolean ok = false;
        if (!agreeCheck.isChecked()) {
            ToastUtil.show("请先阅读并同意协议");
            return ok;
        }
        if (ToastUtil.isEmpty(phoneEdit)) {
            ToastUtil.show("请输入手机号");
            return ok;
        } else if (!FormatChecker.isMobile("" + phoneEdit.getText())) {
            ToastUtil.show("请输入正确的手机号码");
            return ok;
        }

        if (realNameEdit.getText().toString().trim().equals("")) {
            ToastUtil.show("请输入姓名");
            return ok;
        } else if (idCardEdit.getText().toString().trim().length() != 18) {
            ToastUtil.show("请输入18位身份证号码");
            return ok;
        }

        // The referrer text is not trimmed here, so a field of spaces passes.
        if (recommendCheck.isChecked() && recommendEdit.getText().toString().isEmpty()) {
            ToastUtil.show("请输入正确的邀请码");
            return ok;
        }

        ok = true;
        return ok;
    }

    @Override
    protected void initListeners() {
        protocolView.setOnClickListener(new ProtocolClickListener(this));
        TextView msgView = (TextView) findView(R.id.register_tv_phone_msg);
        ImageButton clearButton = (ImageButton) findView(R.id.register_imgbtn_clearPhone);
        // Each formatter is attached to one input together with its message label and clear
        // button.
        CardNoFormatter handle = new CardNoFormatter(msgView, clearButton, 1);
        handle.attach(phoneEdit);

        TextView idCardView = (TextView) findView(R.id.register_tv_idcard_verify);
        clearButton = (ImageButton) findView(R.id.register_imgbtn_clearIdCard);
        handle = new CardNoFormatter(idCardView, clearButton, 2);
        handle.attach(idCardEdit);

        recommendCheck.setOnCheckedChangeListener(new RecommendCheckListener(this));
    }

    @Override
    protected void initViews() {
        // These fields are read by initListeners, so this method has to run before it.
        recommendCheck = (CheckBox) findViewById(R.id.is_rec);
        recommendGroup = (RelativeLayout) findViewById(R.id.register_rl_rcmdcode_group);
        protocolView = findTextView(R.id.register_tv_protocol);
        agreeCheck = (CheckBox) findViewById(R.id.register_ckb_agree_protocol);
        phoneEdit = findEditText(R.id.register_edt_phone);
        recommendEdit = findEditText(R.id.register_edt_recommend);
        realNameEdit = findEditText(R.id.register_edt_realname);
        idCardEdit = findEditText(R.id.register_edt_idcard);

        ToastUtil.attach(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String tipInfo = null;
        // A null intent gets a placeholder text that can never equal the success text.
        if (data == null)
            tipInfo = "data=null";
        else
            tipInfo = data.getStringExtra("msg");

        if (resultCode == RESULT_OK && (requestCode == 88 || requestCode == 0)) {
            // Any other text skips the success screen but still finishes with OK and the received
            // data.
            if (tipInfo != null && tipInfo.equalsIgnoreCase("注册开户成功")) {
                AppLog.v(tag, "Register successfully, now go to result page.");
                startActivity(RegisterSuccActivity.createIntent(this, true));
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    final void setRecommendVisibility(int visibilty) {
        recommendGroup.setVisibility(visibilty);
    }
}
