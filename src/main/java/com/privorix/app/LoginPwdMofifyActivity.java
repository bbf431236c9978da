/*
 * Changes the login password: after local checks, operation "105" is sent with the old and new
 * passwords, each passed through DataHandler.encrypt, plus the current user's id. The reply goes
 * to PwdModifyHandler.
 */
package com.privorix.app;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.ViewUtil;

import java.util.Map;

/**
 * 修改登录密码
 */
public class LoginPwdMofifyActivity extends BaseActivity {

	private EditText oldPwdEdit;		//原始密码
	private EditText newPwdEdit;		//新的密码
	private EditText confirmPwdEdit;	//确认密码

	private Handler handler = new PwdModifyHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_pwd_modify;
	}

	@Override
	protected void initViews() {
        titleView.setText("修改登录密码");
		oldPwdEdit = findEditText(R.id.old_pwd);
		newPwdEdit = findEditText(R.id.new_pwd);
		confirmPwdEdit = findEditText(R.id.confirm_pwd);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			if (validateInput()) {
				// Only the old and new values are sent; the confirmation field is used solely in
				// validateInput.
				Map map = DataHandler.buildOptParamsMap("105");
				map.put("oldloginpwd", DataHandler.encrypt(oldPwdEdit.getText()+""));
				map.put("newloginpwd",DataHandler.encrypt(newPwdEdit.getText()+""));
				map.put("id", BaseApplication.getInstance().getCurrentUser().getId());
				
				DataHandler.sendJsonWithDialogFlag(requestQueue, map, context, handler, true);
			}
			break;
		}
	}

	//校验数据项
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, so only one toast shows: empty old,
		// empty new, then a mismatch, found by an exact String.equals comparison of new and
		// confirmation.
		boolean valid = true;
		if (ViewUtil.isEditTextEmpty(oldPwdEdit)) {
			ViewUtil.showToast("原始不能为空");
			valid = false;
		} else if (ViewUtil.isEditTextEmpty(newPwdEdit)) {
			ViewUtil.showToast("新密码不能为空");
			valid = false;
		} else if (!newPwdEdit.getText().toString().equals(confirmPwdEdit.getText().toString())) {
			valid = false;
			ViewUtil.showToast("两次输入的密码不一致！");
		}
		return valid;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 0 with RESULT_OK closes this screen.
		if (resultCode == RESULT_OK && requestCode == 0) {
			finish();
		}
	};
}
