/*
 * Collects a phone number and sends it as a login request, with a loading dialog shown while the
 * request runs and a PhoneLoginListener receiving the response. The register link opens
 * RegisterActivity for a result, and an OK result from it is passed up unchanged and closes this
 * screen. When started with the gotoAssets extra, it sets the shared "gotoAccount" flag to true on
 * creation and back to false on a back press. The last saved user name is prefilled from
 * preferences.
 */
package com.privorix.app.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.privorix.app.BaseActivity;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.listener.DialogCallback;
import com.privorix.wyxt.R;
import com.quanotix.util.BroadcastSender;
import com.quanotix.util.ToastUtil;

import java.util.Map;

import org.json.JSONObject;
import org.mym.util.PrefsUtil;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Extra keys shared between createIntent and initViews, so both must use the same strings.
     */
    private static final String gotoAssetsKey = "gotoAssets";
    private static final String forgetPwdKey = "forgetgpwd";

    EditText phoneEdit;//手机号码输入框

    Dialog loadingDialog;

    private boolean gotoAssets;

    public static Intent createIntent(Context ctx, boolean gotoAssets, boolean isForgetPwd) {
        Intent i = new Intent(ctx, LoginActivity.class);
        i.putExtra(gotoAssetsKey, gotoAssets);
        i.putExtra(forgetPwdKey, isForgetPwd);
        return i;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login://登录
                if (validateInput()) {
                    // The dialog is kept in a field and the same instance is handed to the
                    // DialogCallback below.
                    loadingDialog = DialogFactory.createLoadingDialog(context, "请稍等...");
                    loadingDialog.show();
                    Map<String, String> params = ApiClient.createParams("211");
                    params.put("name", phoneEdit.getText().toString());
                    ApiClient.sendRequest(params, loginListener, new DialogCallback(loadingDialog));
                }
                break;
            case R.id.login_tv_registernow:
                // Request code 0 is the one onActivityResult checks before forwarding the
                // registration result.
                startActivityForResult(RegisterActivity.createIntent(this), 0);
                break;

            default:
                break;
        }
    }

    /**
     * Built during field initialisation with this activity, so the listener holds a reference to
     * it.
     */
    private Response.Listener<JSONObject> loginListener = new PhoneLoginListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_b;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initViews() {
        phoneEdit = findEditText(R.id.edt_phone);
        TextView tvRegisterNow = findTextView(R.id.login_tv_registernow);
        tvRegisterNow.setText(buildRegisterHint());

        ToastUtil.attach(this);

        // Defaults to false when the extra is absent, so the shared flag is only touched for
        // callers that asked for it.
        gotoAssets = getIntent().getBooleanExtra(gotoAssetsKey, false);
        if (gotoAssets) {
            BroadcastSender.putBoolean("gotoAccount", true);
        }

        fillLastUser();
    }

    private CharSequence buildRegisterHint() {
        SpannableStringBuilder style = new SpannableStringBuilder();
        String prefix = getString(R.string.login_registerhint_prefix);
        String content = getString(R.string.login_registerhint_content);
        // The receiver chain runs both appends before the arguments are evaluated, so
        // style.length() is the full length and only the content part is coloured; e.g. a 5-char
        // prefix and 4-char content colour characters 5 to 9.
        style.append(prefix).append(content)
                .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_login_spancolor)), prefix.length(),
                        style.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

    private void fillLastUser() {
        // A null result leaves the field empty; any non-null value, even an empty string, is set.
        String lastUsername = PrefsUtil.getString("lastuser");
        if (lastUsername == null)
            return;
        phoneEdit.setText(lastUsername);
    }

    private boolean validateInput() {
        boolean ok = true;
        // Only an empty field is rejected, with a toast; no format check is made on the number.
        if (ToastUtil.isEmpty(phoneEdit)) {
            ToastUtil.show("请输入手机号");
            return !ok;
        }

        return ok;
    }

    @Override
    public void onBackPressed() {

        if (gotoAssets) {
            // Undoes the flag set in initViews so leaving by back does not leave it true.
            BroadcastSender.putBoolean("gotoAccount", false);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from the register screen on request code 0 is forwarded; any other result
        // leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setResult(resultCode, data);
            finish();
        }
    }
}
