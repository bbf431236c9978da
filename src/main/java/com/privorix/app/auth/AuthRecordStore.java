package com.privorix.app.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 免密投资授权记录的本地存储，每个账号一条，保存在 SharedPreferences 中。
 */
public final class AuthRecordStore {
    private static final String PREFS_NAME = "auth_records";
    private static final String KEY_AUTHORIZED = "authorized_";
    private static final String KEY_DECLINED = "declined_";
    private static final String KEY_DECLINE_TIME = "decline_time_";

    private final SharedPreferences prefs;

    private AuthRecordStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AuthRecordStore get(Context context) {
        return new AuthRecordStore(context);
    }

    /** 账号的记录，没有保存过时返回 null */
    public AuthRecord find(String account) {
        if (account == null || !prefs.contains(KEY_AUTHORIZED + account))
            return null;
        AuthRecord record = new AuthRecord(account);
        record.setAuthorized(prefs.getBoolean(KEY_AUTHORIZED + account, false));
        record.setDeclined(prefs.getBoolean(KEY_DECLINED + account, false));
        record.setDeclineTime(prefs.getLong(KEY_DECLINE_TIME + account, 0L));
        return record;
    }

    public void save(AuthRecord record) {
        String account = record.getAccount();
        prefs.edit().putBoolean(KEY_AUTHORIZED + account, record.isAuthorized())
                .putBoolean(KEY_DECLINED + account, record.hasDeclined())
                .putLong(KEY_DECLINE_TIME + account, record.getDeclineTime()).commit();
    }
}
