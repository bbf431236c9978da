/*
 * Password management screen. The login-password row requests an SMS code (operation "4", smsType
 * "2") for the stored user name behind a loading dialog, and FindPwdRedirectHandler receives the
 * reply. The gesture row opens UnlockGesturePasswordActivity in "modify" mode. The switch writes a
 * per-user flag "open_lockGesture_" plus the user name; when it is turned on and no pattern is
 * stored yet, GesturePwdDialog is shown instead of writing the flag.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.android.volley.RequestQueue;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.view.SwitchButton;

import java.util.Map;

/**
 * 
 * 密码管理
 * 
 */
public class PwdManageActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	SwitchButton switchButton;

	Dialog loadingDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_pwd: // 修改登录密码
			sendLoginPwdSms();
			break;
		case R.id.gesture_pwd: // 设置手势密码
			Intent intent = new Intent(context,
					UnlockGesturePasswordActivity.class);
			intent.putExtra("status", "modify");
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pwd_manage;
	}

	@Override
	protected void initListeners() {
		switchButton.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Null until initViews runs, so sendLoginPwdSms works only after the view setup.
	 */
	private RequestQueue requestQueue6;

	@Override
	protected void initViews() {
		
		// Sends through the inherited requestQueue, which BaseActivity stops at destroy.
		requestQueue6 = requestQueue;
		
		titleView.setText("密码管理");
		switchButton = (SwitchButton) findViewById(R.id.btn_switch);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// With no stored pattern the flag is not written here; the dialog is shown and its
			// dismissal goes to PwdManageDismissListener.
			if (!BaseApplication.getInstance().getGesturePasswordStore().isPatternSet()) { // 未开启手势锁
				loadingDialog = new GesturePwdDialog(context, R.style.netLoadingDialog);
				loadingDialog.setOnDismissListener(new PwdManageDismissListener(this));
				loadingDialog.show();
			} else {
				// The key includes the user name, so each account keeps its own gesture-lock
				// setting.
				AppPreferences.putBoolean("open_lockGesture_"
						+ AppPreferences.getUserName(), true);
			}
		} else {
			AppPreferences.putBoolean("open_lockGesture_"
					+ AppPreferences.getUserName(), false);
		}
	}
	
	/**
	 * 修改登录密码：发送短信验证码
	 */
	private void sendLoginPwdSms() {
		Map<String, String> param = DataHandler.buildOptParams("4");
		param.put("cellPhone", AppPreferences.getString("userName"));
		param.put("smsType", "2");
		Log.i("设置登录密码", "name: " + AppPreferences.getString("userName"));
		// Back can cancel the dialog, but a touch outside it cannot.
		loadingDialog = ActivityNavigator.createLoadingDialog(this, "请稍等...");
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		DataHandler.sendJsonVerbose(requestQueue6, param, context,
				new FindPwdRedirectHandler(this));
	}

}
