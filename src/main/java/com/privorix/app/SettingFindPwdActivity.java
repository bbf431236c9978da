/*
 * Second step of a password reset. On open it shows the tail of the phone number from the "name"
 * extra and starts the resend countdown. The user can then either ask for a new SMS code or submit
 * the code together with a new password. Both requests go through DataHandler on the base class's
 * request queue: resend replies go to FindPwdMessageHandler and submit replies to
 * ResetPwdResultHandler. A RESULT_OK coming back for request code 0 is passed up to this
 * activity's caller, and then this activity closes.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CountdownButton;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 修改密码确认
 *
 */
public class SettingFindPwdActivity extends BaseActivity {
	private TextView phoneView;
	Bundle extras;
	private Button sendButton;// 重新发送按钮
	private EditText codeInput; //验证码输入框
	private EditText pwdInput;// 新密码输入框
	private RequestQueue requestQueue8;
	/**
	 * Holds the encrypted password, not the typed text, and is reassigned on each submit that
	 * passes validateCode.
	 */
	String newPassword;
	private Handler handler = new ResetPwdResultHandler(this);
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_send:// 重新获取验证码
				ViewUtil.showToast("重新发送验证码");
				// The countdown restarts as soon as resend is tapped, before the request is queued
				// and whatever its outcome.
				new CountdownButton(sendButton).startCountdown();
				// Operation "4" with smsType "2" asks for a code here; SettingPwdActivity sends
				// the same operation with smsType "0".
				Map<String, String> map = DataHandler.buildOptParams("4");
				map.put("cellPhone", extras.getString("name"));
				map.put("smsType", "2");
				DataHandler.sendJsonVerbose(requestQueue8, map, context, new FindPwdMessageHandler(SettingFindPwdActivity.this));
				break;
			case R.id.btn_next:// 确认提交
				// validateCode looks only at the code field, so submit proceeds whatever the
				// password field holds.
				if(validateCode()){
					Map<String, String> params = DataHandler.buildOptParamsMap("6");
					params.put("cellPhone", extras.getString("name"));
					// The password goes through DataHandler.encrypt before it is stored in
					// newPassword and in the "newpwd" parameter.
					newPassword=DataHandler.encrypt(pwdInput.getText().toString());
					params.put("newpwd", newPassword);
					params.put("randomCode", codeInput.getText()+"");
					Log.i("onclick:", params.keySet().toString());
					DataHandler.sendJsonNoRetry(requestQueue8, params, context, handler, true, false);
				}	
				break;

		}
		
    }
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_setpassword;
	}

	@Override
	protected void initListeners() {
		
	}
	/**
	 * 验证码验证 
	 * @return
	 */
	private boolean validateCode() {
		boolean result=true;
		if(ViewUtil.isEditTextEmpty(codeInput)){
			ViewUtil.showToast("请输入验证码");
			result=false;
		}
		return result;
	}

	@Override
	protected void initViews() {
		titleView.setText("设置密码");
		requestQueue8 = requestQueue;
		extras = getIntent().getExtras();
		phoneView = findTextView(R.id.phone);
		Log.i("name", extras.getString("name"));
		// Shows the characters from index 7 on; for an 11-digit number such as "12345678901" that
		// is "8901".
		phoneView.setText(extras.getString("name").substring(7));
		sendButton = findButton(R.id.tv_send);
		codeInput = findEditText(R.id.edt_code);
		pwdInput=findEditText(R.id.pwd);//新密码
		// The resend button starts counting down as soon as the screen opens, as well as after
		// each resend tap.
		new CountdownButton(sendButton).startCountdown();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("SettingPwdActivity2", (data==null)?"data==null":data.getStringExtra("msg"));
		Log.i("SettingPwdActivity2", "requestCode:"+requestCode);
      // Only RESULT_OK with request code 0 is acted on: the child's data Intent becomes this
      // activity's result, so it travels back up to whoever started this screen.
      if(resultCode==Activity.RESULT_OK){
    	  switch (requestCode) {
    		case 0:
    			setResult(Activity.RESULT_OK, data);
    			finish();
    			break;
    		default:
    			break;
    		}
    	  }
	}

}
