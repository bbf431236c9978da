/*
 * Password recovery screen: the login button validates the phone number and, only when it passes,
 * sends operation "164" with that number as name and an empty referrer. sendSmsCode posts
 * operation "4" for the same number to FindPwdResultHandler. A result with request code 0 and
 * RESULT_OK closes the screen.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CheckUtil;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 忘记密码
 */
public class FindPwdActivity extends BaseActivity {

	EditText phoneEdit;				//手机号

	private Handler handler = new FindPwdHandler(this);


	@Override
	protected int getLayoutId() {
		return R.layout.activity_find_pwd;
	}

	@Override
	protected void initViews() {
		titleView.setText("找回密码");
		phoneEdit = findEditText(R.id.edt_phone);
	}

	/**
	 * 发送短信验证码
	 */
	final void sendSmsCode() {
		Map<String, String> maps = DataHandler.buildOptParams("4");
		maps.put("cellPhone", phoneEdit.getText().toString().trim());
		DataHandler.sendJsonVerbose(requestQueue, maps, context, new FindPwdResultHandler(this));
	}

@Override
	protected void initListeners() {
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
			case R.id.btn_login:
				if (checkPhone()) {
				    // The text is trimmed before sending, so a number typed with surrounding
				    // spaces is posted without them.
				    Map<String, String> map = DataHandler.buildOptParams("164");
					map.put("name", phoneEdit.getText().toString().trim());
					map.put("referrerName", "");
		            DataHandler.sendJsonNoRetry(requestQueue, map, context, handler, false,false);
				}
				break;
		}
    }


	/**
	 * 检查手机号
	 */
	private boolean checkPhone() {
		// Returns true only when the box is non-empty and its text passes
		// CheckUtil.isMobileNumber; each failure shows its own toast and falls through to false.
		if (ViewUtil.isEditTextEmpty(phoneEdit)) {
			ViewUtil.showToast("手机号不能为空");
		} else {
			if (!CheckUtil.isMobileNumber("" + phoneEdit.getText())) {
				ViewUtil.showToast(BaseApplication.appContext, "请输入正确的手机号码");
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 0) {
			finish();
		}
	}

}
