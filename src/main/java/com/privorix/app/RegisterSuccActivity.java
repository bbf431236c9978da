/*
 * Registration success screen. It sets RESULT_OK as soon as the views are built, shows a fixed
 * title and status, and hides the message when the "isips" extra is true. Both the open-account
 * button and the back key call loginWithSign. That method builds signed login parameters from the
 * stored user name and autoLoginSign and sends them, with AutoLoginHandler receiving the reply.
 */
package com.privorix.app;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privorix.app.login.LoginLogic;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;

import java.util.Map;

/**
 * 
 * 功能：注册成功
 *
 */
public class RegisterSuccActivity extends BaseActivity{


	private ImageButton backButton;

	private TextView statusView;
	
	private TextView msgView;
	
	private Button openAccountButton;
	
	private Handler handler = new AutoLoginHandler(this);
	

	@Override
	public void onClick(View v) {
		loginWithSign();
	}
	
	final void loginWithSign() {
		Map<String, String> params =LoginLogic.signLoginParams(context,AppPreferences.getString("userName"),AppPreferences.getString("autoLoginSign"));
		// signLoginParams can return null; then no request is sent and the screen stays as it is.
		if (null != params) {
			DataHandler.sendJsonNoRetry(requestQueue, params, context, handler,true,false);
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register_succ;
	}

	@Override
	protected void initListeners() {
		openAccountButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		backButton = (ImageButton) findViewById(R.id.title_back_btn_s);
		backButton.setOnClickListener(new RegisterSuccClickListener(this));
		statusView = (TextView) findViewById(R.id.tv_status);
		msgView = (TextView) findViewById(R.id.tv_msg);
		openAccountButton = findButton(R.id.btn_openAccount);
		updateStatus();
	}
	
	private void updateStatus(){
		// The result is set here, before any user action, so the caller sees RESULT_OK however
		// this screen ends.
		this.setResult(Activity.RESULT_OK);
		if (getIntent().getBooleanExtra("isips", false)) {
			msgView.setVisibility(View.GONE);
		} else {
			msgView.setVisibility(View.VISIBLE);
		}
		titleView.setText("完成");
		statusView.setText("开户成功");
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {    	
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	// Back sends the auto-login request.
        	loginWithSign();
        }
        // super.onKeyDown is not called, and false is returned for every key, including back.
        return false;
    }
}
