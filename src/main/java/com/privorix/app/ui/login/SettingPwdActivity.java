/*
 * Collects the SMS verification code that completes a registration whose phone number and referrer
 * details arrive as intent extras. initView stores those extras and starts an SmsCountdown on the
 * send button. The send button starts another countdown and posts request "4" to send a new code
 * to the "name" extra. The next button checks the code field and posts registration request "165"
 * behind a loading dialog. Both buttons read extras, so they depend on initView having run first.
 */
package com.privorix.app.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.BaseApplication;
import com.privorix.app.BaseActivity;
import com.privorix.app.ProtocolActivity;
import com.privorix.app.manage.DialogFactory;
import com.privorix.app.net.ApiClient;
import com.privorix.app.net.handler.DialogErrorListener;
import com.privorix.wyxt.R;
import com.quanotix.utils.SmsCountdown;
import com.quanotix.utils.UiUtils;

import org.mym.util.ViewUtils;

import java.util.Map;

public class SettingPwdActivity extends BaseActivity {

	private EditText codeEdit;// 验证码

	private Button codeBtn;// 点击获取验证码

	Bundle extras;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_send: {
			// 重新获取验证码
			UiUtils.toast("重新发送验证码");
			// A resend restarts the countdown on the same button before the request goes out.
			new SmsCountdown(codeBtn).start();

			Map<String, String> params = ApiClient.newParams("4");
			params.put("smsType", "0");
			params.put("cellPhone",
					extras.getString("name"));
			ApiClient.post(params, new ResendCodeHandler(this));

			break;
		}
		case R.id.tv_pro:
			// 跳转到协议界面
			startActivity(ProtocolActivity.newIntent(context, ApiClient.newParams("8")));
			break;

		case R.id.btn_next:
			// 注册
			if (validateCode()) {
				Map<String, String> params = ApiClient.newParams("165");
				params.put("idfa", ApiClient.getIdfa(context));
				params.put("mac", ApiClient.getMac(context));
				params.put("name",
						extras.getString("name"));
				params.put("referrerName",
						extras.getString("referrerName"));
				params.put("referrerId",
						extras.getString("referrerId"));
				// Appending "" turns the Editable into its String text.
				params.put("mobileCode", codeEdit.getText() + "");
				params.put("channel",
						BaseApplication.getChannel());

				// 只记录参数名，不记录验证码等参数值
				Log.i("onclick:", params.keySet().toString());

				Dialog dialog = DialogFactory.createLoadingDialog(context);
				dialog.show();

				// The loading dialog goes to both the success handler and the error listener, so
				// either outcome path gets hold of it.
				ApiClient.post(params, new RegisterHandler(this, dialog), new DialogErrorListener(dialog));
			}
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_setpassword_b;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Raises the soft keyboard on the code field on every resume, not only the first.
		ViewUtils.showSoftInput(context, codeEdit);
	}

	/**
	 * 验证码认证.
	 *
	 * @return true, if successful
	 */
	private boolean validateCode() {
		boolean flag = true;
		// On an empty field only the toast appears and no request is sent.
		if (UiUtils.isEmpty(codeEdit)) {
			UiUtils.toast("请输入验证码");
			flag = false;
		}
		return flag;
	}

	@Override
	protected void initView() {
		titleText.setText("注册");


		final TextView phoneText = findTextView(R.id.phone);


		extras = getIntent().getExtras();
		codeBtn = findButton(R.id.tv_send);

		String stringExtra = extras.getString("phone");

		if (!TextUtils.isEmpty(stringExtra)) {
			Log.i("name", stringExtra);
			// Shows the phone from index 7 on, so an 11-character number shows its last 4
			// characters; a value shorter than 7 characters throws
			// StringIndexOutOfBoundsException.
			phoneText.setText(stringExtra.substring(7));
		}

		codeEdit = findEditText(R.id.edt_code);

		SmsCountdown timer = new SmsCountdown(codeBtn);
		timer.start();
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		Log.i("SettingPwdActivity2", (data == null) ? "data==null" :
				data.getStringExtra("msg"));
		Log.i("SettingPwdActivity2", "requestCode:" + requestCode);
        switch (resultCode) {
            case RESULT_OK:
                // Only an OK result for request code 0 is passed back to this screen's caller with
                // its data before closing; any other result leaves the screen open.
                if (requestCode == 0) {
                    setResult(RESULT_OK, data);
                    finish();
                }


        }
	}
}
