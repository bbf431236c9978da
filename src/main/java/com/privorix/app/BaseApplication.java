/*
 * Holds process-wide state. onCreate stores the singleton and the application context, turns on
 * logging for debuggable builds, and starts networking, image loading and the lifecycle monitor
 * that shows the gesture lock on return to the foreground. The class keeps the current user, a
 * lock-shown flag, a gesture-password store tied to one username, and pending investment
 * parameters. logout resets the user and the gesture state together.
 */
package com.privorix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.privorix.app.bean.User;
import com.privorix.app.manage.AppStateMonitor;
import com.privorix.app.net.NetUtil;
import com.quanotix.utils.Log;
import com.quanotix.view.GesturePasswordStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 应用：界面栈、当前登录用户、手势锁状态。
 */
public class BaseApplication extends Application {

	/**
	 * Set in onCreate; getInstance returns null before that runs.
	 */
	private static BaseApplication instance;

	/** 应用上下文 */
	public static Context appContext;

	/** 存活的界面，BaseActivity 创建时加入、销毁时移除 */
	public final List<Activity> activityStack = new ArrayList<Activity>();

	/** 当前用户，未登录时为空用户（isLogged() 为 false） */
	private User user = new User();

	/** 解锁界面是否已显示 */
	private boolean lockShown = false;

	/** 当前用户的手势密码，按用户名分文件保存 */
	private GesturePasswordStore gesturePasswordStore;
	/**
	 * The username the store was built for, compared with the current user's name to detect a
	 * switch of account.
	 */
	private String gestureUserName;

	public static BaseApplication getInstance() {
		return instance;
	}

	/** 渠道号（清单中的 UMENG_CHANNEL），读不到时为空串 */
	public static String getChannel() {
		try {
			ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(),
					android.content.pm.PackageManager.GET_META_DATA);
			// If metaData is null, the exception is caught and "" is returned; if the key is
			// absent, the default "" is returned.
			return info.metaData.getString("UMENG_CHANNEL", "");
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		// Tests the FLAG_DEBUGGABLE bit of the application flags.
		Log.enabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		NetUtil.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 回到前台时按需显示手势解锁
		registerActivityLifecycleCallbacks(new AppStateMonitor(new LockScreenListener(this)));
	}

	public User getCurrentUser() {
		return user;
	}

	/** 已登录时为当前用户，否则为 null */
	public User getLoginUser() {
		return isLoggedIn() ? user : null;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public boolean isLoggedIn() {
		return user.isLogged();
	}

	/** 退出登录：清除当前用户 */
	public void logout() {
		// An empty User is used instead of null, so getCurrentUser and isLoggedIn stay safe to
		// call.
		user = new User();
		gesturePasswordStore = null;
		gestureUserName = null;
		lockShown = false;
	}

	/**
	 * 当前登录用户的手势密码；未登录时为 null
	 */
	public GesturePasswordStore getGesturePasswordStore() {
		if (!isLoggedIn()) {
			return null;
		}
		// The store is rebuilt lazily when none exists or when another user has logged in.
		// TextUtils.equals treats two nulls as equal.
		if (gesturePasswordStore == null || !TextUtils.equals(user.getUsername(), gestureUserName)) {
			bindUser(this, user.getUsername());
		}
		return gesturePasswordStore;
	}

	/** 手势密码绑定到该用户 */
	public void bindUser(Context context, String username) {
		gestureUserName = username;
		gesturePasswordStore = new GesturePasswordStore(context, username, true);
	}

	/** 登录后通知各界面刷新 */
	public void afterLogin() {
		sendBroadcast(new Intent("com.privorix.app.action.login"));
	}

	public boolean isLockShown() {
		return lockShown;
	}

	public void setLockShown(boolean lockShown) {
		this.lockShown = lockShown;
	}

	/** 当前登录账号（用户名），未登录时为 null */
	public static String getAccount() {
		return instance.user.getUsername();
	}

	/** 充值后继续投资时提交的投标参数（OPT 203 / 34），没有时为 null */
	private Map<String, String> investParams;

	/**
	 * logout does not clear these parameters.
	 */
	public Map<String, String> getInvestParams() {
		return investParams;
	}

	public void setInvestParams(Map<String, String> investParams) {
		this.investParams = investParams;
	}
}
