/*
 * Registration step that confirms the SMS code for a new account. On open it shows the tail of the
 * "phone" extra and starts the resend countdown. Resend asks for a code with operation "4" and
 * smsType "0". Next sends operation "165" with the name, the referrer fields, the code and the
 * build channel. A third link opens the protocol page. Replies go to SetPwdMessageHandler and
 * SetPwdResultHandler, and a RESULT_OK for request code 0 is handed back to the caller before the
 * activity closes.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CountdownButton;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 设置密码确认
 *
 */
public class SettingPwdActivity extends BaseActivity {
	private Button sendButton;
	private Button nextButton;
	private TextView phoneView;
	private EditText codeInput;
	/**
	 * Read in initViews. The caller must supply "phone" for display and "name" and the referrer
	 * keys for the requests.
	 */
	Bundle extras;
	private RequestQueue requestQueue9;
	private Handler handler = new SetPwdResultHandler(this);

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_send:// 重新获取验证码
			ViewUtil.showToast("重新发送验证码");
			new CountdownButton(sendButton).startCountdown();
			Map<String,String> map= DataHandler.buildOptParams("4");
			map.put("smsType", "0");
			map.put("cellPhone", extras.getString("name"));
			DataHandler.sendJsonVerbose(requestQueue9, map, context, new SetPwdMessageHandler(this));
			break;
		case R.id.btn_next:
			if(validateCode()){
				// Unlike the reset screen, the submit carries no password; only the name, referrer
				// fields, code and channel are sent.
				Map<String,String> params = DataHandler.buildOptParams("165");
				params.put("name", extras.getString("name"));
				params.put("referrerName", extras.getString("referrerName"));
				params.put("referrerId", extras.getString("referrerId"));
				params.put("mobileCode", codeInput.getText()+"");
				// channelId starts empty, and "channel" is put into params only after the lookup
				// succeeds, so on NameNotFoundException the key is absent.
				String channelId = "";
				try {
					ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
					// The channel string comes from the application's manifest meta-data under
					// "UMENG_CHANNEL".
					channelId = ai.metaData.getString("UMENG_CHANNEL");
					params.put("channel", channelId);
					Log.d("注册信息：", "channelId"+channelId);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				Log.i("onclick:", params.toString());
				DataHandler.sendJsonNoRetry(requestQueue9, params, context, handler, true, false);
			}
			break;
		case R.id.tv_pro:
			// The protocol page is opened with NetUtil.buildParams("8") as its argument.
			startActivity(ProtocolActivity.createIntent(context, NetUtil.buildParams("8")));
			break;
		}
		
	}
		
	@Override
	protected int getLayoutId() {
		return R.layout.activity_setpassword_b;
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
		titleView.setText("注册");
		requestQueue9 = requestQueue;
		phoneView = findTextView(R.id.phone);
		extras = getIntent().getExtras();
		sendButton = findButton(R.id.tv_send);
		Log.i("name", extras.getString("phone"));
		// Displays the phone from index 7 on; for "12345678901" this shows "8901".
		phoneView.setText(extras.getString("phone").substring(7));
		codeInput = findEditText(R.id.edt_code);
		nextButton = findButton(R.id.btn_next);
		new CountdownButton(sendButton).startCountdown();
	}
		
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("SettingPwdActivity2", (data==null)?"data==null":data.getStringExtra("msg"));
		Log.i("SettingPwdActivity2", "requestCode:"+requestCode);
      // Forwards a RESULT_OK for request code 0, with its data, to this activity's caller and
      // closes; other results are ignored.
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
