/*
 * Shows the user's personal information screen, which requests the profile (request type "3") when
 * listeners are set up and passes the reply to infoHandler. Its rows open the password and bank
 * card screens, and the trust row is hidden in initViews. The exit button logs the user out by
 * clearing the stored login state and then closing the screen.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.privorix.app.bean.User;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.Log;

import java.util.Map;


public class PersonInfoActivity extends BaseActivity {
    private final String TAG = PersonInfoActivity.class.getSimpleName();
    protected User user;

    private Handler infoHandler = new PersonInfoHandler(this);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // This row is hidden in initViews, so this case only runs if the row is made visible
        // again.
        case R.id.ly_my_trust:
            ActivityNavigator.startActivity(activity, MyTrustActivity.class);
            break;
        case R.id.ly_manage_password:
            startActivity(new Intent(context, PwdManageActivity.class));
            break;
        case R.id.ly_manage_bankCard:
            startActivity(new Intent(context, BankCardManageActivity.class));
            break;
        case R.id.btn_exit_account:
            // 退出登录
            AppPreferences.putBoolean("isLogin", false);
            AppPreferences.remove("keyUserId");
            AppPreferences.remove("userId");
            
            // 清除保存的用户信息
            AppPreferences.removeWithContext(context, "lastuser");
            BaseApplication.getInstance().logout();
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_person_info;
    }

    @Override
    protected void initListeners() {
        findView(R.id.ly_my_trust).setOnClickListener(this);
        findView(R.id.ly_manage_bankCard).setOnClickListener(this);
        findView(R.id.ly_manage_password).setOnClickListener(this);
        findView(R.id.btn_exit_account).setOnClickListener(this);
          // The profile request uses the stored "keyUserId" preference value, and the logged id is
          // the current user's. It is sent with a progress dialog, and infoHandler handles the
          // reply.
          Map<String, String> params = DataHandler.buildOptParams("3");
          Log.debug(TAG, "setListener(uid) " + BaseApplication.getInstance().getCurrentUser().getId());
          params.put("id", AppPreferences.getString("keyUserId"));
          DataHandler.sendJsonWithDialog(requestQueue, params, activity, infoHandler, true, true, true);
    }

    @Override
    protected void initViews() {
        titleView.setText("个人信息");
        findView(R.id.ly_my_trust).setVisibility(View.GONE);
    }

}
