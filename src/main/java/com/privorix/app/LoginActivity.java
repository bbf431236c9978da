/*
 * Phone-number login entry: the number is prefilled from the intent or, failing that, from the
 * most recent saved user. On submit, operation "211" for that number goes out as a
 * RetryJsonRequest whose outcome reaches the login response and error listeners. The register link
 * opens RegisterActivity with request code 0, and its result is forwarded to this screen's caller
 * before it closes.
 */
package com.privorix.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.privorix.app.bean.User;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CheckUtil;
import com.quanotix.utils.Log;
import com.quanotix.utils.ViewUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

	EditText phoneEdit;				//手机号
	private static final String USERNAME_KEY = "username";
	private RequestQueue requestQueue2;
	final String tag2 = LoginActivity.class.getSimpleName();
	private Response.Listener<JSONObject> successListener = new LoginResponseListener(this);
	private Response.ErrorListener errorListener = new LoginErrorListener(this);
	/**
	 * Passing an empty name means initViews finds a zero-length extra and falls back to the saved
	 * user list.
	 */
	public static Intent createIntent(Context context) {
		return createIntent(context, "");
	}

	public static Intent createIntent(Context context, String username) {
		Intent intent = new Intent(context, LoginActivity.class);
		// A null name leaves the extra unset; getStringExtra then returns null and the same
		// fallback applies.
		if (username != null) {
			intent.putExtra(USERNAME_KEY, username);
		}
		return intent;
	}

    Dialog progressDialog;          //圆形进度动画

    private List<User> userList; //预先存储的用户数组
    String userListJson ; //预先存储的用户结构，JSON类型
    SharedPreferences userListPrefs; //偏好设置

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login_b;
	}

	@Override
	protected void initViews() {
		titleView.setText("登录");
		phoneEdit = findEditText(R.id.edt_phone);
		findTextView(R.id.login_tv_registernow).setText(buildRegisterHint());

		// requestQueue2 is the same object as the inherited requestQueue, so login requests share
		// that queue.
		requestQueue2 = requestQueue;

		String username = getIntent().getStringExtra(USERNAME_KEY);
		if (username != null && username.length() > 0) {
			phoneEdit.setText(username);
		} else {
			loadSavedUsers();
		}
	}

	@Override
	protected void initListeners() {
		findView(R.id.btn_login).setOnClickListener(this);
		findView(R.id.login_tv_registernow).setOnClickListener(this);
	}

	/**
	 * The color span starts at prefix.length() and ends at the length read after both appends, so
	 * only the highlight is colored; for a 4-character prefix and a 2-character highlight it
	 * covers characters 4 to 6.
	 */
	private CharSequence buildRegisterHint() {
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		String prefix = getString(R.string.login_registerhint_prefix);
		String highlight = getString(R.string.login_registerhint_content);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_login_spancolor));
		spanBuilder.append(prefix)
				.append(highlight)
				.setSpan(colorSpan, prefix.length(), spanBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spanBuilder;
	}

	/**
	 * Reads a JSON array of user objects from the "user_list" preference, parses each element into
	 * a User, and puts the first entry's username in the phone box with the cursor after its last
	 * character. A null or empty stored string leaves userList empty. A parse error is only
	 * printed: users read before it are kept and the box stays unfilled.
	 */
	private void loadSavedUsers() {
		userList = new LinkedList<User>(); //预先存储的用户列表
		userListPrefs = this.getSharedPreferences("user_list", Context.MODE_PRIVATE);
		userListJson = userListPrefs.getString("user_list", null);
		if ( userListJson != null && !userListJson.equals("")) {
			JSONArray users;
			try {
				users = new JSONArray(userListJson);
				for (int i = 0; i < users.length(); i++) {
					User oneUser = JSON.parseObject(users.getString(i), User.class);
					userList.add(oneUser);
				}
				if (users.length() > 0) {
					phoneEdit.setText(userList.get(0).getUsername()); //取出数组内的第一个值，就是最近登陆的用户信息
					phoneEdit.setSelection(phoneEdit.length()); //设置用户输入的光标位置

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_login:
				if (checkPhone()) {
				    Map<String, String> map = DataHandler.buildOptParams("211");
				    map.put("name", phoneEdit.getText() + "");
				    progressDialog = ActivityNavigator.createLoadingDialog(this, "请稍等...");
				    progressDialog.setCancelable(true);
				    progressDialog.setCanceledOnTouchOutside(false); //点击进度框以外区域不消失
				    progressDialog.show();
				    RetryJsonRequest checkUserPhoneRequest = new RetryJsonRequest(DataHandler.postForm(map), null, successListener, errorListener);
				    requestQueue2.add(checkUserPhoneRequest);
				}
				break;
			case R.id.login_tv_registernow:
				ActivityNavigator.startActivityForResult(this, RegisterActivity.class, 0);
			break;
		}

	}


	/**
	 * 检查手机号
	 */
	private boolean checkPhone() {
		if (ViewUtil.isEditTextEmpty(phoneEdit)) {
			ViewUtil.showToast("请输入手机号");
		} else {
			// 号码格式的结果不影响返回值，非空即通过
			if (!CheckUtil.isMobileNumber("" + phoneEdit.getText())) {
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.info(tag2,"这个马上打印onactivityResult结果");
        String msg = null ;
        if(data == null) {
            msg = "data=null";
        } else {
            msg = data.getStringExtra("msg");
        }
        Log.info(tag2,"注册开户回调"+msg);
        // Only the registration launched with request code 0 and finished with RESULT_OK gets
        // here. A "注册开户成功" message additionally opens RegisterSuccActivity with isips=true. In
        // every such case the result code and the data, possibly null, are passed back before
        // finishing.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if(msg!=null){
                if(msg.equalsIgnoreCase("注册开户成功")){
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isips",true); //进入注册成功页面时标志位为true
                    ActivityNavigator.startActivityWithBundle(activity, RegisterSuccActivity.class, bundle);

                }
            }
            setResult(resultCode,data);
			finish();
		}
	}

}
