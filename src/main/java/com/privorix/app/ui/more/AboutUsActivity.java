/*
 * Shows the about page. initViews fills one label with the app name and the version. onClick sends
 * each of three rows to a protocol page, a clipboard copy of the official account name, or the
 * rating flow through AppUtils.evaluate. The activity keeps no state of its own, and each click is
 * handled on its own.
 */
package com.privorix.app.ui.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privorix.app.BaseActivity;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.net.ApiClient;
import com.privorix.analytics.ActivityTracker;
import com.privorix.wyxt.R;

import org.mym.util.AppUtils;
import com.quanotix.util.ToastUtil;

/**
 * Page for the application's background information.
 */
public final class AboutUsActivity extends BaseActivity {

    /**
     * The intent has no extras, because this page never reads its intent.
     */
    public static final Intent newIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initViews() {
        TextView nameAndVersionText = findTextView(R.id.aboutus_tv_name_version);
        // The version comes from getVersionName with its flag set to true, and the
        // aboutus_nameandversion template combines it with the app name.
        nameAndVersionText.setText(getString(R.string.aboutus_nameandversion, getString(R.string.app_name), com.quanotix.utils.AppUtils.getVersionName(context, true)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aboutus_ll_platform:
                ActivityTracker.onEvent(context, "clickAboutApp");
                startActivity(ProtocolActivity.createIntent(context, ApiClient.createParams("167")));
                break;

            case R.id.aboutus_ll_official_acct:
                copyOfficialAccount();
                break;

            case R.id.aboutus_ll_evaluate:
                AppUtils.evaluate(context, new EvaluateCallback(this));
                break;
        }
    }

    private void copyOfficialAccount() {
        // Setting the primary clip replaces whatever the user had copied before, and the toast
        // then confirms the copy.
        ClipData cd = ClipData.newPlainText("text", getString(R.string.app_wechat_official_acct));
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(cd);
        ToastUtil.show(context, R.string.aboutus_msg_acct_copied);
    }

}
