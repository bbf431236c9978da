/*
 * Password step of login for a number passed as the "phone" intent extra. The password is
 * encrypted with DataHandler.encrypt, combined into parameters by LoginLogic.pwdLoginParams and
 * sent as a RetryJsonRequest whose reply goes to PasswordLoginListener. Two links instead request
 * a verification code with operation "4", using smsType 1 or 2, each with its own handler class.
 * The phone field is read in initRequestQueue, which runs inside initViews, so it is set before
 * any click.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.privorix.app.login.LoginLogic;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CheckUtil;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录页面
 */
public class LoginActivityPass extends BaseActivity {

	private EditText passwordEdit;				//密码
	private RequestQueue requestQueue4;         //请求队列
	Dialog progressDialog;
	private final String tag4 = LoginActivityPass.class.getSimpleName();
	private String channelId = "";
	private Button loginButton;
    String phone;
	private Response.ErrorListener errorListener = new LoginPassErrorListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_pass;
	}

	@Override
	protected void initViews() {
		titleView.setText("登录");
		passwordEdit = findEditText(R.id.pwd);
		loginButton = findButton(R.id.btn_login);
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            // If the package lookup throws, only the stack trace is printed and channelId stays
            // empty.
            channelId = info.metaData.getString("UMENG_CHANNEL");
            Log.d(tag4, "channelId" + channelId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		initRequestQueue();
	}

    private void initRequestQueue() {
        phone = getIntent().getStringExtra("phone");
        Log.i("检测手机号码", String.valueOf(phone));
        requestQueue4 = requestQueue;
    }


	@Override
	protected void initListeners() {
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				if (checkInput()) {
					progressDialog = ActivityNavigator.createLoadingDialog(this, "登录中...");
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					String password = passwordEdit.getText() + "";
					// The encrypted form is both sent and handed to the listener, so
					// LoginLogic.loginWithPwd receives the encrypted value, never the typed text.
					password = DataHandler.encrypt(password);
					Map<String, String> map = LoginLogic.pwdLoginParams(context, phone, password);
					if (map != null) {
	                    // A new listener per click carries that click's password; if the params
	                    // map is null nothing is queued.
	                    RetryJsonRequest pwdLoginRequest = new RetryJsonRequest(DataHandler.postForm(map), null, new PasswordLoginListener(password), errorListener);
	                    requestQueue4.add(pwdLoginRequest);
					}
				}
				break;
			case R.id.tv_login_bysms:
				requestSmsCode();
				break;
			case R.id.forget_pwd:
				requestVoiceCode();
				break;
		}
	}


	/**
	 * 发送验证码（smsType 2）
	 */
	private void requestVoiceCode() {
		// The forget_pwd link lands here; apart from smsType 2 and LoginPassHandler, it builds the
		// same request as requestSmsCode.
		Map<String, String> maps = DataHandler.buildOptParams("4");
        maps.put("cellPhone", getIntent().getStringExtra("phone"));
        maps.put("smsType", 2 + "");
        progressDialog = ActivityNavigator.createLoadingDialog(this, "请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        DataHandler.sendJsonVerbose(requestQueue4, maps, context, new LoginPassHandler(this));
	}

	/**
	 * 用短信验证码登录
	 */
	private void requestSmsCode() {
		Map<String, String> maps = DataHandler.buildOptParams("4");
        maps.put("cellPhone", getIntent().getStringExtra("phone"));
        maps.put("smsType", 1 + "");
        progressDialog = ActivityNavigator.createLoadingDialog(this, "请稍等...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        DataHandler.sendJsonVerbose(requestQueue4, maps, context, new LoginPassToCodeHandler(this));
	}


	/**
	 * 检查输入
	 */
	private boolean checkInput() {
		// phone comes from the intent, so a missing extra fails here before the password is
		// checked; each failure shows one toast and returns false.
		if (phone == null || phone.equalsIgnoreCase("")) {
			ViewUtil.showToast("请输入手机号");
		} else {
			if (ViewUtil.isEditTextEmpty(passwordEdit)) {
				ViewUtil.showToast("请输入登录密码");
			} else {
				// 格式校验的结果不影响返回值，密码非空即通过
				if (!CheckUtil.isMobileNumber(phone) || CheckUtil.isValidPassword(passwordEdit.getText() + "")) {
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("isLogin", false);
            setResult(resultCode, intent);
            finish();
		}
	}


    /**
	 * 密码登录回调监听
	 */
    private class PasswordLoginListener implements Response.Listener<JSONObject> {
        /**
         * Encrypted password from the click that created this listener, kept for use once the
         * server confirms the login.
         */
        private String password;

        protected PasswordLoginListener(String password) {
            this.password = password;
        }

        @Override
        public void onResponse(JSONObject response) {
            // Dismisses first, so the dialog closes whether the reply means success, failure or
            // cannot be parsed.
            progressDialog.dismiss();
            Log.d(tag4, "onResponse() " + response.toString());

            try {
                // An error field of -1 marks success; any other value shows the server's msg and
                // keeps the screen open. A missing field throws JSONException, which is only
                // printed.
                if (response.getInt("error") == -1) {
                    LoginLogic.loginWithPwd(context, response, password);
                    Intent intent = new Intent();
                    intent.putExtra("isLogin", true);
                    // RESULT_OK with isLogin true is set before finish, so the caller gets it even
                    // when MainActivity is also started because needGoMain was true.
                    setResult(RESULT_OK, intent);

                    if (getIntent().getBooleanExtra("needGoMain", false)) {
                        //登录成功后直接进入MainActivity
                        Intent i = new Intent(LoginActivityPass.this, MainActivity.class);
                        startActivity(i);
                    }
                    LoginActivityPass.this.finish();
                } else {
                    ViewUtil.showToast(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
