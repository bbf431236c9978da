/*
 * Static access to one SharedPreferences file named by SHARED_NAME, opened through
 * BaseApplication.appContext with the shared mode field. The string constants are the keys that
 * callers pass to the typed put and get methods. Each put opens an editor and commits
 * synchronously. Each get catches any exception and returns the type's default, so a missing key
 * and a failed read look the same. getUserId keeps the int stored under KEY_USER_ID as a string in
 * a static cache, and every method except removeWithContext needs BaseApplication.appContext to be
 * set first.
 */
package com.quanotix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.privorix.app.BaseApplication;

/**
 * @description 使用SharedPreferences保存一些变量
 */
public class AppPreferences {

    /** 存放APP本地数据的sharedName */
    public static final String SHARED_NAME = "sharedName";
    /** 用户名 */
    public static final String USER_NAME = "userName";
    /** 用户密码是否保存 */
    public static final String IS_PWD = "isPwd";

    /** 自动登录标识 */
    public static final String AUTO_LOGIN_SIGN = "autoLoginSign";

    /** 是否显示对话框 */
    public static final String SHOW_DIALOG = "show_dialog";
    /** 账户总额 */
    public static final String KEY_ACCOUNT_SUM = "keyAccounSum";

    /** 是否已登录 */
    public static final String IS_LOGIN = "isLogin";

    /**
     * getUserId reads KEY_USER_ID, not this key, so the two keys hold separate values.
     */
    public static final String USER_ID = "userId";

    public static final String REALNAME = "realname";

    /**
     * 是否返回账户中心
     */
    public static final String GOTO_ACCOUNT = "gotoAccount";

    /**
     * Token
     */
    public static final String TOKEN = "token";

    /**
     * 用户密码
     */
    public static final String LOGIN_PWD = "login_pwd";

    public static final String BID = "bid";

    public static final String BORROW_ID = "borrowId";

    // 请求流水号
    public static final String REQUEST_NO = "requsetNo";

    public static final String OPEN_LOCK_GESTURE = "open_lockGesture";
    // 用于推荐好友
    public static final String INVITE_LINK = "invite_link";
    // 开户跳转key
    public static final String OPEN_ACCOUNT = "open_account";

    // 全局变量 保存userId
    public static final String KEY_USER_ID = "keyUserId";
    /**
     * 是否第一次打开应用
     */
    public static final String IS_FIRST = "isFirst";

    // 用户可用余额
    public static final String KEY_USABLE_AMOUNT = "keyUsableAmount";
    // app退出时间
    public static final String EXIT_TIME = "exitTime";
    // 是否开通托管帐户
    public static final String IS_OPEN_ESCROW = "IsOpenEscrow";
    // 可用余额变化标志
    public static final String AMOUNT_CHANGE = "AmountChange";
    // 投资金额变化标志
    public static final String INVEST_CHANGE = "InvestChange";
    // 需要刷新首页标志的key
    public static final String INDEX_CHANGE = "IndexChange";
    public static final String MSG_MONEY = "msg_money";
    // 刷新消息标志
    public static final String REFRESH_MSG = "refresh_msg";
    // 用于保存首页图片数据
    public static final String INDEX_PICTURE = "index_picture";

    /**
     * This is public and non-final, so reassigning it changes the mode used by every later read
     * and write in this class.
     */
    public static int mode = Context.MODE_PRIVATE;
    // 缓存的userId，"-1"表示尚未读取
    public static String cachedUserId = "-1";

    /**
     * 获取缓存的账户户名
     *
     * @return 用户名
     */
    public static String getUserName() {
        // Yields an empty string when no name is stored or the read fails.
        return getString(AppPreferences.USER_NAME);
    }

    public static String getUserId() {
        // The cache is filled on the first call only; putInt on KEY_USER_ID does not touch it, so
        // a new id is seen only after cachedUserId is set back to "-1".
        if (cachedUserId.equals("-1")) {
            // getInt gives 0 for a missing key, so an absent id becomes "0"; a stored -1 becomes
            // "-1" again, which keeps the sentinel and causes a fresh read on every call.
            cachedUserId = "" + getInt(AppPreferences.KEY_USER_ID);
        }
        return cachedUserId;
    }

    /**
     * 保存字符串值
     *
     * @param key
     *            保存值的key
     * @param value
     *            保存的value值
     */
    public static void putString(String key, String value) {
        SharedPreferences prefs = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode);
        // commit() writes to storage on the calling thread before returning, so the caller blocks
        // until the file is written.
        prefs.edit().putString(key, value).commit();
    }

    public static void removeWithContext(Context context, String key) {
        // Uses the caller's Context rather than BaseApplication.appContext; the file name and mode
        // are the same as in remove.
        SharedPreferences prefs = context.getSharedPreferences(SHARED_NAME, mode);
        prefs.edit().remove(key).commit();
    }

    public static void remove(String key) {
        SharedPreferences prefs = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode);
        prefs.edit().remove(key).commit();
    }

    /**
     * 获取字符串值
     *
     * @param key
     *            key值
     * @return 返回value值
     */
    public static String getString(String key) {
        // Returns "" for a missing key and also when the read throws, for example a
        // ClassCastException when the key holds a non-String value.
        String value = "";
        try {
            value = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode).getString(key,
                    "");
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean getBoolean(String key) {
        boolean value = false;
        try {
            value = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode).getBoolean(key,
                    false);
        } catch (Exception e) {
            // Only the boolean reader prints the failure; the other readers drop it silently.
            e.printStackTrace();
        }
        return value;
    }

    public static int getInt(String key) {
        // A missing key and a failed read both give 0, which callers cannot tell apart from a
        // stored 0.
        int value = 0;
        try {
            value = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode)
                    .getInt(key, 0);
        } catch (Exception e) {
        }
        return value;
    }

    public static float getFloat(String key) {
        float value = 0;
        try {
            value = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode)
                    .getFloat(key, 0f);
        } catch (Exception e) {
        }
        return value;
    }

    public static long getLong(String key) {
        long value = 0;
        try {
            value = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode).getLong(key, 0);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Every writer below follows putString: open the file, write one key, commit.
     */
    public static void putInt(String key, int value) {
        SharedPreferences prefs = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode);
        prefs.edit().putInt(key, value).commit();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences prefs = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode);
        prefs.edit().putFloat(key, value).commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences prefs = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode);
        prefs.edit().putLong(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences prefs = BaseApplication.appContext.getSharedPreferences(SHARED_NAME, mode);
        prefs.edit().putBoolean(key, value).commit();
    }

}
