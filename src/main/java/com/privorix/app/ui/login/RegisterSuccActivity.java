/*
 * Success page shown after registration. On creation it sets an OK result and shows status text,
 * hiding the message view when the isIps extra is true. Both the open-account button and the back
 * key trigger an auto-login with the user name and sign read from BroadcastSender. When
 * LoginChecker returns no parameters, nothing is sent and no dialog appears.
 */
package com.privorix.app.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.account.LoginChecker;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.listener.DialogCallback;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;
import com.quanotix.util.BroadcastSender;

import java.util.Map;

public class RegisterSuccActivity extends BaseActivity {

    private TextView statusView;
    private TextView msgView;

    private Button openAccountButton;

    private ImageButton backButton;

    private static final String ipsKey = "isIps";

    public static Intent createIntent(Context context, boolean isIpsResult) {
        Intent i = new Intent(context, RegisterSuccActivity.class);
        i.putExtra(ipsKey, isIpsResult);
        return i;
    }

    @Override
    public void onClick(View v) {
        // Any click reaching this listener logs in; only openAccountButton is registered to it
        // here.
        loginWithSavedCredentials();
    }

    final void loginWithSavedCredentials() {
        Map<String, String> params = LoginChecker.buildAutoLoginParams(context, BroadcastSender.getString("userName"), BroadcastSender.getString("autoLoginSign"));

        // The dialog is only created once parameters exist, so a null map leaves the screen
        // unchanged.
        if (params != null) {
            Dialog dialog = DialogFactory.createLoadingDialog(context);
            dialog.show();
            ApiClient.sendRequest(params, new AutoLoginListener(this, dialog), new DialogCallback(dialog));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_succ;
    }

    @Override
    protected void initListeners() {
        openAccountButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        backButton = (ImageButton) findViewById(R.id.title_back_btn_s);
        // The back button has its own listener instead of going through onClick.
        backButton.setOnClickListener(new BackClickListener(this));

        statusView = (TextView) findViewById(R.id.tv_status);
        msgView = (TextView) findViewById(R.id.tv_msg);
        openAccountButton = findButton(R.id.btn_openAccount);
        // Runs after the views are found, since showResult writes to them.
        showResult();
    }

    // ==============================================================
    // Helper methods.
    // ==============================================================
    private void showResult() {
        // Set on creation, so the caller gets OK however this screen is left.
        setResult(RESULT_OK);
        if (getIntent().getBooleanExtra(ipsKey, false)) {
            msgView.setVisibility(View.GONE);
            ActivityTracker.onEvent(context,"open_ips_acct");
        }
        titleView.setText("完成");
        statusView.setText("开户成功");
    }

    @Override
    public boolean onKeyDown(int arg0, KeyEvent arg1) {
        // Returns false for every key without calling super, so each key, back included, is
        // reported as unhandled.
        if (arg0 == KeyEvent.KEYCODE_BACK) {
            loginWithSavedCredentials();
        }

        return false;
    }
}
