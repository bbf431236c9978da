/*
 * Settings screen. The about row opens ProtocolActivity with operation "167". Operation "127" with
 * deviceType "1" is sent through NetUtil when the screen opens, with UpdateStatusCallback, and
 * again on the version-check row, with AppUpdateCheckCallback; errors from either go to the shared
 * toast listener. initViews shows the current version and, only for the dev and test target
 * servers, a field holding DataHandler.baseUrl whose save button is handled by
 * ServerIpSaveListener.
 */
package com.privorix.app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.net.DefaultErrorListener;
import com.privorix.app.net.NetUtil;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppUtils;
import com.quanotix.utils.Log;
import com.quanotix.view.SwitchButton;

import java.util.Map;


/**
 * 功能：设置功能
 * 
 * 
 */
public class SetingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	
	private SwitchButton switchButton;
	protected int flag;
	
	public static final Intent createIntent(Context context) {
		return new Intent(context, SetingActivity.class);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ly_abount:
				// "167" selects the about-app title branch in ProtocolActivity.
				startActivity(ProtocolActivity.createIntent(context, NetUtil.buildParams("167")));
				break;
			case R.id.ly_checkVersion:
				checkVersion();
				break;
			default:break;
		}
	}
	
	private void checkVersion() {
		Map<String, String> params = NetUtil.buildParams("127");
		// Same request as in initData; only the callback that handles the reply differs.
		params.put("deviceType", "1");
		NetUtil.sendRequest(params, new AppUpdateCheckCallback(this), DefaultErrorListener.TOAST_LISTENER);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_seting;
	}

	@Override
	protected void initListeners() {
		this.findView(R.id.ly_abount).setOnClickListener(this);
		this.findView(R.id.ly_checkVersion).setOnClickListener(this);
		switchButton.setOnCheckedChangeListener(this);
	}
	
	@Override
	protected void initData() {
		Map<String, String> params = NetUtil.buildParams("127");
		params.put("deviceType", "1");
		NetUtil.sendRequest(params, new UpdateStatusCallback(this), DefaultErrorListener.TOAST_LISTENER);
	}

	@Override
	protected void initViews() {
		titleView.setText(getString(R.string.setting_title));
		this.findTextView(R.id.tv_version_current).setText(getString(R.string.setting_current_version, AppUtils.getVersionName(context, true)));
		switchButton = (SwitchButton) findViewById(R.id.switchButton1);
		
		TextView serverInfo = this.findTextView(R.id.setting_test_serverinfo);
		Log.debug("SetingActivity", DataHandler.targetServer.toString());
		// DEV and TEST show the server label and the editable address row, and every other target
		// hides that row.
		switch (DataHandler.targetServer) {
		case TARGET_SERVER_DEV:
			serverInfo.setVisibility(View.VISIBLE);
			serverInfo.setText("这是开发版本。服务器地址： ");
			setupServerIpEditor();
			break;
		case TARGET_SERVER_TEST:
			serverInfo.setVisibility(View.VISIBLE);
			serverInfo.setText("这是测试版本。服务器地址：");
			setupServerIpEditor();
			break;
		default:
			this.findViewById(R.id.setting_ll_serverip).setVisibility(View.GONE);
			break;
		}
	}
	
	private void setupServerIpEditor() {
		Button ipButton = this.findButton(R.id.setting_hide_btn_serverip);
		final EditText ipEdit = this.findEditText(R.id.setting_hide_serverip);
		
		// The field is prefilled with the current base URL, and ServerIpSaveListener receives this
		// same field to read the edited value.
		ipEdit.setText(DataHandler.baseUrl);

		ipButton.setOnClickListener(new ServerIpSaveListener(this, ipEdit));
		this.findViewById(R.id.setting_ll_serverip).setVisibility(View.VISIBLE);
	}
	
	private final static String TAG = "SetingActivity";

	/**
	 * Switch changes are received here but have no effect.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

}
