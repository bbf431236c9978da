/*
 * Logs an open_acct_help analytics event. It then shows a fixed explanatory dialog about fund
 * custody and real-name verification, titled with the account-opening help heading.
 */
package com.privorix.app;

import android.view.View;

import com.privorix.analytics.ActivityTracker;
import com.privorix.app.manage.ActivityNavigator;

class OpenAcctHelpClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    OpenAcctHelpClickListener(RegisterActivity registerActivity) {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        ActivityTracker.onEvent(activity.context, "open_acct_help");
        ActivityNavigator.showDialog(activity.activity, "开户说明", "为保障用户账号资金安全，示例金融邀请了国内实力雄厚的第三方支付机构对用户资金进行托管。只有进行实名认证之后，您才可以在示例金融进行投资理财。");
    }
}
