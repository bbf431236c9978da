/*
 * Collects a real name and ID number for opening a hosted account. initViews binds the fields, and
 * initData fills the phone from the intent and sends an opt 3 request for the stored user id,
 * handled by YeeRegisterHandler. The next button validates the input and sends an opt 201 request
 * with the user's details. A result for request code 88 with RESULT_OK sets two account-opened
 * flags in preferences.
 */
package com.privorix.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privorix.app.bean.User;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

public class YeeRegisterActivity extends BaseActivity {

	final String TAG = YeeRegisterActivity.class.getSimpleName();

	/**
	 * user is never assigned in this class, and the next button sends nothing while it is null.
	 */
	private Handler handler = new YeeRegisterHandler(this);

	User user;
	TextView phoneText;
	private EditText realNameEdit, idNoEdit;
	private Dialog dialog;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_next:
			// Both fields must be non-empty; the first empty one shows a toast and stops. The ID
			// number is not otherwise checked here.
			if (ViewUtil.isEditTextEmpty(realNameEdit)) {
				ViewUtil.showToast("请输入真实姓名");
				break;
			}
			if (ViewUtil.isEditTextEmpty(idNoEdit)) {
				ViewUtil.showToast("请输入身份证号");
				break;
			}
			if (user != null) {
				user.realName = ViewUtil.getViewText(realNameEdit);
				user.idNo = ViewUtil.getViewText(idNoEdit);
				// Taken from the phone text, which initData fills from the phone extra when
				// present.
				user.mobile = ViewUtil.getViewText(phoneText);
				Map<String, String> params = DataHandler.buildOptParams("201");
				params.put("userId", user.userId);
				params.put("realName", user.realName);
				params.put("idCardNo", user.idNo);
				params.put("mobile", user.mobile);
				ViewUtil.sendRechargeRequest(this, requestQueue, params, 1,
						true);

			}
			break;

		case R.id.btn_right:
			if (dialog != null) {
				dialog.dismiss();
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.act_yeepay_register;
	}

	@Override
	protected void initListeners() {
		findView(R.id.btn_next).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		String phoneNo = getIntent().getStringExtra("phone");
		if (phoneNo != null) {
			phoneText.setText(phoneNo);
		}
		Map<String, String> params = DataHandler.buildOptParams("3");
		// BaseApplication's current user must be non-null, since its id is read for this log line
		// before the request is sent.
		Log.debug(TAG, "setListener(uid) " + BaseApplication.getInstance().getCurrentUser().getId());
		params.put("id", AppPreferences.getString("keyUserId"));
		DataHandler.sendJsonWithDialog(requestQueue, params,
				YeeRegisterActivity.this, handler, true, true, true);

	}

	@Override
	protected void initViews() {

		titleView.setText("托管账户开户");
		phoneText = findTextView(R.id.tv_phone);
		realNameEdit = findEditText(R.id.edt_realName);
		idNoEdit = findEditText(R.id.edt_idNo);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 88 with RESULT_OK changes anything. Other results leave preferences
		// untouched.
		if (resultCode == Activity.RESULT_OK && requestCode == 88) {
			AppPreferences.putBoolean("open_account", true);
			AppPreferences.putBoolean("IsOpenEscrow", true);
		}
	}
}
