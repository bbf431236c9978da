/*
 * Result screen shown after many operations. The int "status" extra, whose values are the
 * constants below, picks the title, heading and message in showStatus. showStatus sets RESULT_OK
 * at once, so the caller sees success however the screen is left. The open-account button, and
 * confirm in status 1, first send a login built from the "phone" and "pwd" extras, with
 * StatusHandler receiving the reply. saveUserInfo stores a login JSON in preferences and on the
 * application. Confirm after a login-password change clears the login state and opens
 * LoginActivity.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.privorix.app.bean.User;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态页
 * bundle extras: status: <p/>STATUS_PASSWORD_SET=0;//密码设置成功<p/>STATUS_OPEN_ACCOUNT_PROMPT=1;//注册成功开户提醒 <p/>STATUS_REGISTER_OK=2;//注册成功<p/>STATUS_PUBLISH_OK=3;//发布成功<p/>STATUS_WITHDRAW_OK=4;//提现成功<p/>STATUS_UNBIND_CARD=5;//解绑银行卡成功<p/>STATUS_ADD_CARD=6;//新增银行卡成功<p/>STATUS_LOGIN_PWD_CHANGED=7;//登录密码修改成功<p/>STATUS_GESTURE_PWD_CHANGED=8;//手势密码修改成功<p/>STATUS_ACCOUNT_OPENED=9;//新增&完整开户成功<p/>STATUS_QUERY_RESULT=10; //显示查询结果 <p/>
 *         返回值：setResult(Activity.RESULT_OK)<p/>
 *
 */
public class StatusActivity extends BaseActivity {

	private TextView statusView;
	private TextView messageView;
	private Button openAccountButton;
	private Button confirmButton;
	private Bundle extras;

	public static final int STATUS_PASSWORD_SET = 0;// 密码设置成功
	public static final int STATUS_OPEN_ACCOUNT_PROMPT = 1;// 注册成功开户提醒
	public static final int STATUS_REGISTER_OK = 2;// 注册成功
	public static final int STATUS_PUBLISH_OK = 3;// 发布成功
	public static final int STATUS_WITHDRAW_OK = 4;// 提现成功
	public static final int STATUS_UNBIND_CARD = 5;// 解绑银行卡成功
	public static final int STATUS_ADD_CARD = 6;// 新增银行卡成功
	public static final int STATUS_LOGIN_PWD_CHANGED = 7;// 登录密码修改成功
	public static final int STATUS_GESTURE_PWD_CHANGED = 8;// 手势密码修改成功
	public static final int STATUS_ACCOUNT_OPENED = 9;// 新增&完整开户成功
	public static final int STATUS_QUERY_RESULT = 10; //显示查询结果
	
	private Handler handler=new StatusHandler(this);
	SharedPreferences prefs;
	String statusMessage;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_openAccount:
			//开户
			requestLogin();
			ActivityNavigator.startActivity(activity, YeeRegisterActivity.class);
			finish();
			break;
		case R.id.btn_confirm:
			Intent intent=new Intent();
			// returnCode carries the status value into the Intent that is started for status 7.
			intent.putExtra("returnCode", extras.getInt("status"));
			switch (extras.getInt("status")) {
			case STATUS_OPEN_ACCOUNT_PROMPT:
				requestLogin();
				break;
			case STATUS_LOGIN_PWD_CHANGED:
				//登录密码修改成功
				AppPreferences.putBoolean("isLogin", false);
				AppPreferences.remove("keyUserId");
				intent.setClass(context, LoginActivity.class);
				startActivity(intent);
				break;
			}
			// Reached for every status, after any login request or LoginActivity start.
			finish();
			break;
		}
	}

	 //登陆
    private void requestLogin() {
		// Operation "1" with name, pwd and deviceType "1" is the same login that
		// UnlockGesturePasswordActivity.loginDefault sends.
		Map<String, String> params = DataHandler.buildOptParamsMap("1");
		params.put("name", extras.getString("phone"));
		params.put("pwd", extras.getString("pwd"));
		params.put("deviceType", "1");
		DataHandler.sendJsonNoRetry(requestQueue, params, context, handler, false, true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_status;
	}

	@Override
	protected void initListeners() {
		openAccountButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		statusView = (TextView) findViewById(R.id.tv_status);
		messageView = (TextView) findViewById(R.id.tv_msg);
		openAccountButton = findButton(R.id.btn_openAccount);
		confirmButton = findButton(R.id.btn_confirm);

		extras = getIntent().getExtras();
		showStatus();
	}

	private void showStatus() {
		// The result is set before the switch, so even an unknown status returns RESULT_OK.
		setResult(Activity.RESULT_OK);
		String status = "";
		String message = "";
		// A status outside 0 to 10 leaves the heading and message empty and the title as it was.
		switch (extras.getInt("status")) {
		case 0:
			titleView.setText("完成");
			status = "设置成功";
			message = "恭喜您，设置密码成功！";
			break;
		case 1:
			// Case 1 has no break: it shows the open-account button and relabels confirm, then
			// falls into case 2 to take the registration-success texts.
			openAccountButton.setVisibility(View.VISIBLE);
			confirmButton.setText("稍后再说");
			
		case 2:
			titleView.setText("完成");
			status = "注册成功";
			message = "恭喜您，账户注册成功！";
			break;
		case 3:
			titleView.setText("交易状态");
			status = "发布成功";
			message = "您的产品已成功发布到转让区。";
			break;
		case 4:
			titleView.setText("交易状态");
			status = "提现成功";
			message = "您的提现申请正在处理中，实际到账时间以银行为准，请注意查收。";
			break;
		case 5:
			titleView.setText("解绑银行卡");
			status = "操作成功";
			message = "申请已接受，请等待客服人员电话确认，请注意保持手机畅通";
			break;
		case 6:
			titleView.setText("新增银行卡");
			status = "操作成功";
			message = "银行卡添加成功！";
			break;
		case 7:
			titleView.setText("登录密码修改");
			status = "操作成功";
			message = "登录密码修改成功！";
			break;
		case 8:
			titleView.setText("手势密码修改");
			status = "操作成功";
			message = "手势密码修改成功！";
			break;
		case 9:
			titleView.setText("完成");
			status = "开户成功";
			message = "恭喜您，账户开户成功！";
			break;
		case 10:
			titleView.setText("提示信息");
			// The heading is the "msg" extra; with msg "A" the message reads "查询成功!当前标的状态为：A".
			status = extras.getString("msg");
			message = "查询成功!当前标的状态为：" + status;
			break;
		}
		statusView.setText(status);
		messageView.setText(message);
		
	}
	
	/**
	 * 保存登录用户信息
	 * 
	 * @param json
	 */
	void saveUserInfo(JSONObject json) {
		System.out.println("LoginActivity.setUserInfo()uid=\t" + json.optString("userId"));
		System.out.println("LoginActivity.setUserInfo()IsOpenEscrow = " + json.optString("IsOpenEscrow"));
		AppPreferences.putString("userId", json.optString("userId"));
		AppPreferences.putBoolean("isLogin", true);// 保存登陆状态
		AppPreferences.putBoolean("IsOpenEscrow",json.optBoolean("IsOpenEscrow"));// 保存开户状态
		AppPreferences.putString("userName", json.optString("username"));// 保存用户名
		//保存list
		List<String> userList = new ArrayList<String>();
		Map<String,String> userInfo = new HashMap<String, String>();
		userInfo.put("username",extras.getString("phone"));
		String user = userInfo.toString();
		userList.add(user);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("user_list", userList.toString());
		edit.commit();
		try {
			// pwd is added to the JSON so that both the parsed User and the saved "user_info"
			// string carry it; setPwd below sets it on the User again.
			json.put("pwd", extras.getString("pwd"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		BaseApplication app = (BaseApplication) getApplication();
		final User u = JSON.parseObject(json.toString(), User.class);
		u.setPwd(extras.getString("pwd"));
		// keyUserId comes from the parsed User, and userName written above from the raw JSON is
		// overwritten with User.getUsername.
		AppPreferences.putString("keyUserId", u.getId());// 保存用户id
		AppPreferences.putString("userName", u.getUsername());
		app.setUser(u);// 保存用户信息
		SharedPreferences.Editor editor = getSharedPreferences("user_info",MODE_PRIVATE).edit();
		editor.putString("user_info", json.toString());
		editor.commit();

		AppPreferences.putBoolean("AmountChange", true); // 刷新金额标识
		setResult(Activity.RESULT_OK);
		// bindUser and afterLogin run only after app.setUser, so they see the new user.
		app.bindUser(this,u.getUsername());
		app.afterLogin();
		// The lock key is per user: for user "abc" the flag read is "open_lockGesture_abc".
		if(AppPreferences.getBoolean("open_lockGesture_" + AppPreferences.getUserName())){
			ActivityNavigator.startActivity(this,UnlockGesturePasswordActivity.class);
		}
		finish();
	}
}
