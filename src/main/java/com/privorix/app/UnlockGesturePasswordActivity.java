/*
 * Gesture-unlock screen built on a plain Activity rather than BaseActivity. Pattern input goes to
 * UnlockPatternListener and ClearPatternRunnable, which hold this activity. loginDefault logs the
 * stored user in again through Volley, with UnlockResponseListener and UnlockErrorListener
 * receiving the outcome. saveLoginInfo stores a login reply, and startMain either just closes the
 * lock or restarts MainActivity. The forget link wipes the login state and the stored pattern and
 * sends the user to login. onResume redirects to pattern creation when no pattern is stored.
 */
package com.privorix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.privorix.app.bean.User;
import com.privorix.app.net.RetryJsonRequest;
import com.privorix.wyxt.R;
import com.quanotix.api.DataHandler;
import com.quanotix.utils.AppPreferences;
import com.quanotix.view.LockPatternView;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解锁手势密码界面
 *
 */
public class UnlockGesturePasswordActivity extends Activity implements
		View.OnClickListener {

	public static final String EXTRA_START_MODE = "startMode";

	Activity activity = this;
	LockPatternView patternView;
	TextView messageView;
	SharedPreferences prefs;
	Animation shakeAnimation;
	int retryCount = 0;
	String lastStatus;
	private RequestQueue requestQueue;
	private TextView titleView;

	private final String TAG = UnlockGesturePasswordActivity.class
			.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlockgesturepwd);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so a pattern cleared while the screen was away sends the user
		// to CreateGesturePasswordActivity.
		if (!BaseApplication.getInstance().getGesturePasswordStore().isPatternSet()) {
			startActivity(new Intent(this, CreateGesturePasswordActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The queue is created lazily in loginDefault, so it is null unless a login was sent; it
		// is stopped here with the activity.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		patternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
		messageView = (TextView) findViewById(R.id.tv_msg);
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
		patternView.setOnPatternListener(patternListener);

		// Any non-null "status" extra switches the title to the draw-original-pattern text.
		if (getIntent().getStringExtra("status") != null) {
			titleView.setText(getString(R.string.gesture_unlock_draw_orignal));
		}
	}

	private LockPatternView.OnPatternListener patternListener = new UnlockPatternListener(this);

	Runnable resetPatternTask = new ClearPatternRunnable(this);

	final void startMain() {
		Bundle bundle = getIntent().getExtras();
		BaseApplication app = BaseApplication.getInstance();
		Log.e("UnlockGesturePasswordActivity", "startMain() " + bundle);
		// A missing startMode reads as 0 and a missing "login" as false, so a bundle without
		// either key closes only the lock screen; a null bundle takes the else branch.
		if (bundle != null
				&& bundle.getInt(EXTRA_START_MODE) == 0
				&& !bundle.getBoolean("login")) {
			app.setLockShown(false);
			Log.e("UnlockGesturePasswordActivity", "startMain() if里面");
			finish();
		} else {
			// Every other activity in the application's stack is finished before MainActivity
			// starts, leaving a fresh main screen.
			for (Activity activity : app.activityStack) {
				if (activity != this) {
					activity.finish();
				}
			}
			startActivity(new Intent(this, MainActivity.class));
			Log.e("UnlockGesturePasswordActivity", "startMain() else里面");
			finish();
		}
	}

	// 事件监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesturepwd_unlock_forget:
			// 关闭正在运行的所有的Activity
			AppPreferences.putBoolean("isLogin", false);
			AppPreferences.remove("keyUserId");
			AppPreferences.remove("userId");
			// With the pattern cleared, onResume would route to pattern creation if this screen
			// came back.
			BaseApplication.getInstance().getGesturePasswordStore().clearPattern();
			finishOtherActivities();
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("needGoMain", true);
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * Finishes every activity in the stack except instances of this class, so the unlock screen
	 * can start login and close itself afterwards.
	 */
	public static void finishOtherActivities() {
		for (Activity activity : BaseApplication.getInstance().activityStack) {
			if (!(activity instanceof UnlockGesturePasswordActivity)) {
				activity.finish();
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult()requestCode= " + requestCode
				+ ", resultCode=" + resultCode);
		// Request code 0 leads to startMain and 1 just closes; other codes and non-OK results are
		// ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				startMain();
				break;
			case 1:
				finish();
				break;
			}
		}
	}

	final void loginDefault() {
		BaseApplication app = BaseApplication.getInstance();
		User user = app.getCurrentUser();
		// Uses the current user's stored username and password, so a User with a password must
		// already be set on the application.
		Map<String, String> params = DataHandler.buildOptParamsMap("1");
		params.put("name", user.getUsername());
		params.put("pwd", user.getPwd());
		params.put("deviceType", "1");
		Log.e("UnlockGesturePasswordActivity", "loginDefault() "
				+ params.keySet().toString());
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		// Unlike the DataHandler send helpers used by other screens, the request is built directly
		// as a RetryJsonRequest from DataHandler.postForm(params).
		RetryJsonRequest request = new RetryJsonRequest(DataHandler.postForm(params), null,
				loginListener, errorListener);
		requestQueue.add(request);
	}

	Response.Listener<JSONObject> loginListener = new UnlockResponseListener(this);

	final void saveLoginInfo(JSONObject json) {
		// Reads the ids from "userid" and "id" in lower case, while StatusActivity.saveUserInfo
		// reads "userId".
		AppPreferences.putString("userId", json.optString("userid"));
		AppPreferences.putBoolean("isLogin", true);// 保存登陆状态
		AppPreferences.putBoolean("IsOpenEscrow", json.optBoolean("IsOpenEscrow"));// 保存开户状态
		AppPreferences.putString("userName", json.optString("username"));// 保存用户名
		AppPreferences.putString("keyUserId", json.optString("id"));// 保存用户id
		AppPreferences.putBoolean("AmountChange", true);// 刷新金额标识
		setResult(RESULT_OK);
	}

	private Response.ErrorListener errorListener = new UnlockErrorListener(this);
}
