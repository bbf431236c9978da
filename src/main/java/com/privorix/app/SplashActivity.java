/*
 * Launch screen that builds a full-screen image view in code rather than from a layout. The image
 * is the startup picture from StartupPicLoader, or the bundled welcome image when there is none.
 * On a first run it goes straight to the guide. Otherwise it posts a message, delayed three
 * seconds, to SplashHandler, choosing the login or main target by whether the current user is
 * logged in. onDestroy drops pending messages, so a splash that has already closed sends nothing
 * later.
 */
package com.privorix.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privorix.app.assets.StartupPicLoader;
import com.privorix.wyxt.R;
import com.quanotix.utils.AppPreferences;

/**
 * 闪屏页
 *
 */
public class SplashActivity extends BaseActivity {

	/**
	 * 3000 ms is the three-second wait before SplashHandler receives its message.
	 */
	private static final int SPLASH_DELAY_MS = 3000;
	/**
	 * Message codes that SplashHandler receives: 0 for the login target, 1 for the main target.
	 */
	private static final int MSG_GO_LOGIN = 0;
	private static final int MSG_GO_MAIN = 1;
	
	boolean isFirstRun = false;

	@SuppressLint("HandlerLeak")
	private Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ImageView mImageView = new ImageView(this);
		mImageView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		BitmapDrawable bd = StartupPicLoader.getBackgroundDrawable();
		
		// With no downloaded picture the bundled image is used and the stored "index_picture"
		// entry is reset.
		if (bd == null) {
			mImageView.setBackgroundResource(R.drawable.app_welcome);
			AppPreferences.putString("index_picture", "");
		} else {
			mImageView.setBackgroundDrawable(bd);
		}

		mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mImageView.setContentDescription(getString(R.string.app_name));
		// The content view is set before super.onCreate; getLayoutId returns 0 and initViews is
		// empty, because the view is built here.
		setContentView(mImageView);
		
		super.onCreate(savedInstanceState);
		BaseApplication app = (BaseApplication) getApplication();

		SharedPreferences pref = getSharedPreferences("first_pref",
				Context.MODE_PRIVATE);
		// A missing flag reads as true, so a fresh install counts as a first run.
		isFirstRun = pref.getBoolean("isFirst", true);

		if (isFirstRun) {
			goToGuide();
		} else {
			if (!app.getCurrentUser().isLogged()){
				handler.sendEmptyMessageDelayed(MSG_GO_LOGIN, SPLASH_DELAY_MS);
			}else {
				handler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY_MS);
			}
		}

	}

	private void goToGuide() {
		Intent intentToGuide = new Intent();
		intentToGuide.setClass(SplashActivity.this, GuideActivity.class);
		startActivity(intentToGuide);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		SplashActivity.this.finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initViews() {
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void initListeners() {
	}

}
