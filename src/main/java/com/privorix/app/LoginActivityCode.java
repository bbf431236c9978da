/*
 * Second step of code login: the phone number arrives as the "phone" intent extra, its last four
 * digits are shown in the hint, and the send button starts a countdown on entry. Login builds
 * parameters with LoginLogic.verifyCodeLoginParams and queues a RetryJsonRequest to the code login
 * listeners. The resend button restarts the countdown and asks again for an SMS code with
 * operation "4". A registration result with request code 0 is returned to the caller with isLogin
 * false.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.privorix.app.login.LoginLogic;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CountdownButton;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 验证码登录页面
 */
public class LoginActivityCode extends BaseActivity {

	private Button sendCodeButton;
	private RequestQueue requestQueue3;         //请求队列
	final String tag3 = LoginActivityCode.class.getSimpleName();
    private String channelId = "";
	private Response.Listener<JSONObject> successListener = new LoginCodeResponseListener(this);
	private Response.ErrorListener errorListener = new LoginCodeErrorListener(this);
	Dialog progressDialog;          //圆形进度动画

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_code;
	}

	@Override
	protected void initViews() {
        sendCodeButton = findButton(R.id.tv_send);
        String phone = getIntent().getStringExtra("phone");
        // Requires a non-null extra of at least four characters; for an 11-digit number ending in
        // 5678, the hint shows 5678.
        String last4 = phone.subSequence(phone.length() - 4, phone.length()).toString();
		findTextView(R.id.login_code_senthint).setText(String.format(getString(R.string.login_hint_vcode_sent), last4));
		titleView.setText("登录");
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the package lookup throws, the error is only printed and channelId keeps its
            // initial empty string.
            channelId = info.metaData.getString("UMENG_CHANNEL");
            Log.debug(tag3, "channelId" + channelId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new CountdownButton(sendCodeButton).startCountdown(); //一进入登录页面刚开始验证码按钮要倒计时
        initRequestQueue();
	}


	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				if (checkPhone()) {
                    progressDialog = ActivityNavigator.createLoadingDialog(this, "登录中...");
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false); //点击进度框以外区域不消失
                    progressDialog.show();
					String phone = getIntent().getStringExtra("phone");
					String code = findEditText(R.id.edt_code).getText().toString();
					// A null map means no request is added to the queue.
					Map<String, String> map = LoginLogic.verifyCodeLoginParams(context, phone, code);
					if (map != null) {
                        RetryJsonRequest verifyCodeLoginRequest = new RetryJsonRequest(DataHandler.postForm(map), null, successListener, errorListener);
                        requestQueue3.add(verifyCodeLoginRequest);
					}
				}
				break;
			case R.id.login_tv_registernow:
				ActivityNavigator.startActivityForResult(this, RegisterActivity.class, 0);
				break;
			case R.id.tv_send:
				ViewUtil.showToast("重新发送验证码");
				new CountdownButton(sendCodeButton).startCountdown();
				Map<String, String> maps = DataHandler.buildOptParams("4");
				maps.put("cellPhone", getIntent().getStringExtra("phone"));
				// smsType 1 is the same value the password screen sends when switching to SMS
				// login.
				maps.put("smsType", 1 + "");
                DataHandler.sendJsonVerbose(requestQueue3, maps, context, new LoginCodeHandler(this));
				break;
			case R.id.forget_pwd:
                ActivityNavigator.startActivity(this, FindPwdActivity.class);
				break;
		}

	}


	private void initRequestQueue() {
		requestQueue3 = requestQueue;
	}

    /**
     * 检查传入的手机号是否为空
     */
    private boolean checkPhone() {
        // Checks only the intent extra, not any input field; null or empty shows a toast and
        // returns false.
        boolean flag = true;
        if (getIntent().getStringExtra("phone") == null || getIntent().getStringExtra("phone").equalsIgnoreCase("")) {
            ViewUtil.showToast("请输入手机号");
            flag = false;
        }
        return flag;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 0) {
            Intent intent = new Intent();
            // The caller receives RESULT_OK with isLogin set to false, whereas the password
            // screen's success path sets it to true.
            intent.putExtra("isLogin", false);
            setResult(resultCode, intent);
            finish();
		}
	}

}
