/*
 * Registration form whose channel field sets both the operation code and the path taken.
 * validateInput checks agreement and the phone number, and for channel "213" also name and ID
 * number. The next button then posts the form through a RetryJsonRequest on requestQueue7, using
 * acctListener for "213" and registerListener for "164". Checkbox listeners set in initViews show
 * or hide the referrer and identity fields through the two public visibility methods.
 * onActivityResult passes a successful result with request code 88 or 0 back to the caller and
 * finishes.
 */
package com.privorix.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.privorix.analytics.ActivityTracker;
import com.privorix.app.manage.ActivityNavigator;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.CheckUtil;
import com.quanotix.utils.ViewUtil;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * 功能：注册
 * 
 * 
 */
public class RegisterActivity extends BaseActivity {
	
	EditText phoneEdit;
	private EditText recommendEdit;
	private EditText nameEdit;
	private EditText idCardEdit;

	private CheckBox recCheckBox;
	private CheckBox ipsCheckBox;

	/** 姓名，推荐人，身份证 */
	private RelativeLayout nameGroup, recGroup, idCardGroup;
	private Button ipsDetailButton;

	/**
	 * Sent as the operation code; "213" also requires name and ID and is tracked as
	 * "open_ips_acct0", "164" is tracked as "register0", and any other value sends nothing on
	 * submit.
	 */
	String channel = "213";

	Bundle savedState;

	LinearLayout showLayout;

	TextView msgView;

	/** 协议Txt */
	private TextView proTextView;
	/** 协议CheckBox */
	private CheckBox proCheckBox;
	/** 是否已同意协议 */
	boolean proAgreed = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_next:
			if (validateInput()) {
				Map<String, String> params = DataHandler.buildOptParams(channel);
				params.put("mobile", phoneEdit.getText().toString().trim());
				params.put("referrerName", recommendEdit.getText().toString()
						.trim());
				params.put("realName", nameEdit.getText().toString().trim());
				params.put("idCardNo", idCardEdit.getText().toString().trim());
				// A new random int is sent on each submit and may be negative.
				params.put("randomTest", new Random().nextInt() + "");
				// The login name sent is the same trimmed phone number as mobile.
				params.put("name", phoneEdit.getText().toString().trim());
				loadingDialog = ActivityNavigator.createLoadingDialog(this,
						"请稍等...");
				loadingDialog.setCancelable(true);
				loadingDialog.setCanceledOnTouchOutside(false);
				loadingDialog.show();
				if (channel.equals("213")) {
					Log.i("访问213", "访问了213:");
					RetryJsonRequest request = new RetryJsonRequest(
							DataHandler.postForm(params), null, acctListener,
							errorListener);
					requestQueue7.add(request);
					ActivityTracker.onEvent(context, "open_ips_acct0");
				} else if (channel.equals("164")) {
					Log.i("访问164", "访问了164");
					RetryJsonRequest request = new RetryJsonRequest(
							DataHandler.postForm(params), null,
							registerListener, errorListener);
					requestQueue7.add(request);
					ActivityTracker.onEvent(context, "register0");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Requests an SMS code (operation "4", smsType "0") for the entered phone number, and
	 * SettingPwdRedirectHandler receives the reply.
	 */
	final void sendSmsCode() {
		Map<String, String> params = DataHandler.buildOptParams("4");
		params.put("cellPhone", phoneEdit.getText().toString().trim());
		params.put("smsType", "0");
		DataHandler.sendJsonVerbose(requestQueue7, params, context,
				new SettingPwdRedirectHandler(this));
	}

	private Response.Listener<JSONObject> acctListener = new YeepayResponseListener(
			this);

	private Response.Listener<JSONObject> registerListener = new RegisterResponseListener(
			this);

	private Response.ErrorListener errorListener = new RegisterErrorListener(
			this);

	/**
	 * Set from the inherited queue in initViews; null before that.
	 */
	private RequestQueue requestQueue7;

	Dialog loadingDialog;

	/**
	 * Finishes every LoginActivity found in the application's activity stack and leaves the other
	 * activities open.
	 */
	public static void closeLoginActivities() {
		for (Activity activity : BaseApplication.getInstance().activityStack) {
			if (activity instanceof LoginActivity) {
				activity.finish();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register_b;
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a toast and returns false;
	 * for example, an empty phone with the agreement accepted shows "请输入手机号".
	 */
	private boolean validateInput() {
		boolean result = false;
		Log.i("是否勾选注册协议", "" + proAgreed);
		if (!proAgreed) {
			ViewUtil.showToast("请先阅读并同意协议");
		} else if (ViewUtil.isEditTextEmpty(phoneEdit)) {
			ViewUtil.showToast("请输入手机号");
		} else if (!CheckUtil.isMobileNumber(phoneEdit.getText() + "")) {
			ViewUtil.showToast("请输入正确的手机号码");
		} else {

			if (channel.equalsIgnoreCase("213")) {
				String name = nameEdit.getText().toString().trim();
				// A name that is empty after trimming is rejected.
				if (name == null || name.equals("")) {
					ViewUtil.showToast("请输入姓名");
					return result;
				}
				String idCard = idCardEdit.getText().toString().trim();
				// Only the length is checked: exactly 18 characters of any kind pass.
				if (idCard == null || idCard.length() != 18) {
					ViewUtil.showToast("请输入18位身份证号码");
					return result;
				}
			}
			result = true;
		}
		return result;
	}

	@Override
	protected void initListeners() {
		phoneEdit.addTextChangedListener(new RegisterTextWatcher(this));
		phoneEdit.setOnFocusChangeListener(new RegisterFocusListener(this));
	}

	@Override
	protected void initViews() {
		recCheckBox = (CheckBox) findViewById(R.id.is_rec);
		ipsCheckBox = (CheckBox) findViewById(R.id.is_ips);
		nameGroup = (RelativeLayout) findViewById(R.id.layout_name_group);
		recGroup = (RelativeLayout) findViewById(R.id.layout_recgroup);
		idCardGroup = (RelativeLayout) findViewById(R.id.layout_idcrad_group);
		ipsDetailButton = findButton(R.id.btn_ips_detail);

		proTextView = findTextView(R.id.tx_pro);
		proTextView.setOnClickListener(new OpenProtocolClickListener(this));
		proCheckBox = (CheckBox) findViewById(R.id.cb_pro);
		proCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		titleView.setText("注册");
		phoneEdit = this.findEditText(R.id.edt_phone);
		recommendEdit = findEditText(R.id.edt_recommend);
		nameEdit = findEditText(R.id.e_name);
		idCardEdit = findEditText(R.id.e_id_card);

		showLayout = findLinearLayout(R.id.ly_show);
		msgView = findTextView(R.id.tv_msg);
		requestQueue7 = requestQueue;
		ipsDetailButton.setOnClickListener(new OpenAcctHelpClickListener(this));
		recCheckBox.setOnCheckedChangeListener(new ReferrerCheckListener(this));
		ipsCheckBox
				.setOnCheckedChangeListener(new AccountTypeCheckListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without data are ignored even when they report success.
		if (data != null) {
			Log.i("注册开户回调reg2", "马上打印返回的值");
			Log.i("注册开户回调reg2", "smg:" + data.getStringExtra("msg"));
			// Only RESULT_OK with request code 88 or 0 is forwarded; the same data intent goes
			// back to the caller.
			if (resultCode == Activity.RESULT_OK
					&& (requestCode == 88 || requestCode == 0)) {
				// 开户成功
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * 推荐人输入是否显示
	 * 
	 * @param visibility
	 */
	public void setRecGroupVisibility(int visibility) {
		recGroup.setVisibility(visibility);
	}

	/**
	 * 开户方式选择后的处理，姓名身份证输入是否显示
	 * 
	 * @param visibility
	 */
	public void setIdentityGroupVisibility(int visibility) {
		nameGroup.setVisibility(visibility);
		idCardGroup.setVisibility(visibility);
	}
}
