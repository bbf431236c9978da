/*
 * Shows the signed-in user's profile and offers logout. initViews sends a request with the user id
 * while a loading dialog is up. It hands that same dialog to both the success callback and the
 * error listener. exitAccount clears the stored last user, ends the session, notifies
 * LifecycleHelper and closes the page.
 */
package com.privorix.app.ui.more;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.privorix.app.BaseActivity;
import com.privorix.app.common.UserSession;
import com.privorix.app.dialog.DialogFactory;
import com.privorix.app.net.ApiClient;
import com.privorix.analytics.ActivityTracker;
import com.privorix.sdk.push.LogoutTask;
import com.privorix.wyxt.R;
import com.tencent.bugly.crashreport.CrashReport;

import org.mym.util.PrefUtils;

import java.util.Map;

public class PersonInfoActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, PersonInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void initViews() {
        findClickable(R.id.btn_exit_account).setOnClickListener(this);

        Map<String, String> params = ApiClient.createParams("3");
        params.put("id", UserSession.getInstance().getUserId());

        // The dialog is shown before the request is sent, so it is already visible while the call
        // runs.
        Dialog dialog = DialogFactory.createLoading(context, R.string.str_placeholder_loading);
        dialog.show();

        ApiClient.request(params
                , new PersonInfoCallback(this, dialog)
                , new PersonInfoErrorListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit_account:
                exitAccount();
                break;
        }
    }

    private void exitAccount() {
        // When no user is logged in this does nothing, so the exit button then has no effect.
        if (UserSession.getInstance().isLoggedIn()) {
            ActivityTracker.onEvent(context, "exitAccount");
            final String lastUser = "lastuser";
            PrefUtils.remove(lastUser);
            // The username is read before logout(), so LogoutTask gets the name whatever logout
            // does to the session. The task is skipped when the name is empty or null.
            String username = UserSession.getInstance().getUsername();
            if (!TextUtils.isEmpty(username)) {
                new LogoutTask(context).execute(username);
            }
            UserSession.getInstance().logout();

            // The crash reporter's user id is replaced with a fixed marker once the session has
            // ended.
            CrashReport.setUserId("Manual Exited");
            LifecycleHelper.onLogout();
            finish();
        }
    }

}
