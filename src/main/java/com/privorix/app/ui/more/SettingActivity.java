/*
 * Settings page with two toggles, push and gesture password. It also links to changing the login
 * or gesture password, and only in test builds it adds an editable server address row. onResume
 * loads the stored state into the toggles. When the change listener is bound, those setChecked
 * calls come back through onCheckedChanged. For push such an echo does nothing, because togglePush
 * ignores a value equal to the stored one. A real change either applies at once or opens a
 * non-cancelable confirm dialog whose listeners hold this activity.
 */
package com.privorix.app.ui.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.privorix.app.BaseActivity;
import com.privorix.app.BaseApplication;
import com.privorix.app.CreateGesturePasswordActivity;
import com.privorix.app.UnlockGesturePasswordActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.net.ApiClient;
import com.privorix.app.setting.SettingStore;
import com.privorix.app.setting.UserSetting;
import com.privorix.app.store.ProfileStore;
import com.privorix.app.ui.AppCommonDialog;
import com.privorix.app.ui.login.PreLoginActivity;
import com.privorix.app.account.LoginChecker;
import com.privorix.analytics.ActivityTracker;
import com.privorix.sdk.push.PushManager;
import com.privorix.wyxt.R;
import com.quanotix.util.ToastUtil;

/**
 * 设置主页面
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "SetingActivity";
    private ToggleButton pushToggle;
    /**
     * refreshPushState loads this field, and togglePush and applyPushSetting read it. So
     * refreshPushState must have run with a logged-in user before either of them.
     */
    private UserSetting userSetting;
    ToggleButton gesturePwdToggle;

    public static Intent newIntent(Context context) {
        Intent i = new Intent(context, SettingActivity.class);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void bindListeners() {
        pushToggle.setOnCheckedChangeListener(this);
        gesturePwdToggle.setOnCheckedChangeListener(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        titleView.setText(getString(R.string.setting_title));
        pushToggle = (ToggleButton) findViewById(R.id.setting_toggle_push);
        gesturePwdToggle = (ToggleButton) findViewById(R.id.setting_toggle_gpwd);
        TextView testingServerinfoText = findTextView(R.id.setting_test_serverinfo);
        // Only test builds get the channel label and the server address row.
        if (ApiClient.isTestEnvironment()) {
            testingServerinfoText.setVisibility(View.VISIBLE);
            testingServerinfoText.setText("这是开发/测试版本，渠道号=" + BaseApplication.getChannel() + "。服务器地址：");
            initServerInfo();
        } else {
            // 如果是预生产/生产版本，则首先隐藏服务器地址信息LL
            findViewById(R.id.setting_ll_serverip).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPushState();
        // Push state is refreshed even when logged out, and then it shows on. Gesture state needs
        // a user, so it is read only while logged in.
        if (UserSession.getInstance().isLoggedIn()) {
            refreshGesturePwdState();
        }
    }

    private void initServerInfo() {
        Button toggleIpButton = findButton(R.id.setting_hide_btn_serverip);
        EditText customizedIpEdit = findEditText(R.id.setting_hide_serverip);
        // The edit starts with the address currently in use, and ServerIpClickListener receives
        // this edit.
        customizedIpEdit.setText(ApiClient.getServerAddress());
        toggleIpButton.setOnClickListener(new ServerIpClickListener(this, customizedIpEdit));
        findViewById(R.id.setting_ll_serverip).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the gesture branch sets this, while the login-password branch builds its own
        // intent.
        Intent it = null;
        switch (v.getId()) {
            case R.id.setting_ll_modify_loginpwd:
                if (LoginChecker.checkLogin(this)) {
                    ActivityTracker.onEvent(context, "modifyPwd");
                    startActivity(SetPwdActivity.newIntent(context));
                }
                break;

            case R.id.setting_ll_modify_gpwd:
                boolean isExists = UserSession.getInstance().getGesturePassword().isPatternSet();
                Log.d(TAG, "点击了修改手势密码的按钮, already exists?" + isExists);
                // If a pattern exists, the user first unlocks it; if none exists, creation starts
                // directly. Both screens get status "modify".
                if (isExists) {
                    it = new Intent(context, UnlockGesturePasswordActivity.class);
                } else {
                    it = CreateGesturePasswordActivity.createIntent(context);
                }
                it.putExtra("status", "modify");
                startActivity(it);
                break;

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.setting_toggle_push:
                togglePush(isChecked);
                break;
            case R.id.setting_toggle_gpwd:
                toggleGesturePwd(isChecked);
                break;
        }
    }

    private void toggleGesturePwd(boolean isChecked) {
        // Nothing happens unless LoginChecker passes. Turning the toggle on with no pattern asks
        // to create one, and turning it off with a pattern asks to delete it. The other two cases
        // show nothing, for example a refresh that turns it on while a pattern already exists.
        if (LoginChecker.checkLogin(this)) {
            boolean isExists = UserSession.getInstance().getGesturePassword().isPatternSet();
            if (isChecked) {
                if (!isExists) {
                    showCreateGesturePwdDialog();
                }
            } else {
                if (isExists) {
                    showDeleteGesturePwdDialog();
                }
            }
        }
    }

    private void togglePush(boolean isChecked) {
        // When logged in, a value equal to the stored one is ignored, which covers the echo from
        // refreshPushState. Turning push on applies at once. Turning it off first asks in a dialog
        // that cannot be cancelled, so the user must choose keep or close.
        if (UserSession.getInstance().isLoggedIn()) {
            if (isChecked != userSetting.isPushEnabled()) {
                if (isChecked) {
                    ToastUtil.show(getString(R.string.setting_push_opened));
                    applyPushSetting(true);
                    refreshPushState();
                } else {
                    AppCommonDialog closePushDialog = AppCommonDialog.newInstance(null,
                            getString(R.string.setting_push_close_confirm),
                            getString(R.string.setting_push_keep_open),
                            getString(R.string.setting_push_sure_close),
                            new KeepPushOpenListener(this),
                            new ClosePushListener(this));
                    closePushDialog.setCancelable(false);
                    closePushDialog.show(getFragmentManager(), null);
                }

            }
        } else {
            // While logged out the toggle shows on, and switching it off opens the pre-login page
            // instead of changing any setting.
            if (!isChecked) {
                startActivity(PreLoginActivity.createIntent(context));
            }
        }
    }

    /**
     * Records the event, then saves the setting through ProfileStore, and only then starts or
     * stops push. So the stored flag is written before the push service changes.
     */
    final void applyPushSetting(boolean enabled) {
        ActivityTracker.onEvent(context, "pushToggle"); // statistic
        userSetting.setPushEnabled(enabled);
        ProfileStore.getInstance(context).saveSetting(userSetting);
        if (enabled) {
            PushManager.start(context);
        } else {
            PushManager.stop(context);
        }
    }

    /**
     * Set the push switch knob according to the stored profile.
     */
    final void refreshPushState() {
        // Without a user there is no profile to read, so the knob defaults to on.
        if (!UserSession.getInstance().isLoggedIn()) {
            Log.w(TAG, "User still not login yet.");
            pushToggle.setChecked(true);
            return;
        }
        SettingStore settingStore = ProfileStore.getInstance(context);
        String curUsername = UserSession.getInstance().getUsername();
        userSetting = settingStore.getSetting(curUsername);
        // A missing profile also shows on, and userSetting is left null.
        if (userSetting == null) {
            Log.e(TAG, "Cannot load the setting profile of user " + curUsername);
            pushToggle.setChecked(true);
        } else {
            boolean enabled = userSetting.isPushEnabled();
            pushToggle.setChecked(enabled);
        }
    }

    final void refreshGesturePwdState() {
        String cu = UserSession.getInstance().getUsername();
        SettingStore ss = ProfileStore.getInstance(context);
        UserSetting us = ss.getSetting(cu);
        // The modify-gesture row is visible only while the stored setting has gesture password
        // enabled.
        if (us.isGesturePwdEnabled()) {
            gesturePwdToggle.setChecked(true);
            findView(R.id.setting_ll_modify_gpwd).setVisibility(View.VISIBLE);
        } else {
            gesturePwdToggle.setChecked(false);
            findView(R.id.setting_ll_modify_gpwd).setVisibility(View.GONE);
        }
    }

    private void showCreateGesturePwdDialog() {
        AppCommonDialog createGesturePwdDialog = AppCommonDialog.newInstance(getString(R.string.pwdmng_create_gpwd),
                new CreateGesturePwdConfirmListener(this),
                new CreateGesturePwdCancelListener(this));
        // Back presses and outside taps do not close it, so one of the two buttons must be chosen.
        createGesturePwdDialog.setCancelable(false);
        createGesturePwdDialog.show(getFragmentManager(), null);
    }

    private void showDeleteGesturePwdDialog() {
        AppCommonDialog deleteGesturePwdDialog = AppCommonDialog.newInstance(getString(R.string.pwdmng_delete_gpwd),
                new DeleteGesturePwdConfirmListener(this),
                new DeleteGesturePwdCancelListener(this));
        deleteGesturePwdDialog.setCancelable(false);
        deleteGesturePwdDialog.show(getFragmentManager(), null);
    }
}
