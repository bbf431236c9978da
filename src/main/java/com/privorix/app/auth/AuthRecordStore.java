/*
 * Persists AuthRecord objects in a private SharedPreferences file, storing each account as three
 * keys: "<account>.authorized", "<account>.declined" and "<account>.declineTime". get creates a
 * new wrapper on each call, but all wrappers use the same file.
 */
package com.privorix.app.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按账号保存免密投资授权记录（SharedPreferences）。
 */
public final class AuthRecordStore {
    private static final String PREFS_NAME = "auth_records";
    private final SharedPreferences prefs;

    private AuthRecordStore(Context context) {
        // Uses the application context so the store does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static AuthRecordStore get(Context context) {
        return new AuthRecordStore(context);
    }

    /** 没有该账号的记录时返回 null */
    public AuthRecord find(String account) {
        // The presence of the ".authorized" key marks a saved record; after save for account "a",
        // find("a") is non-null.
        if (account == null || !prefs.contains(account + ".authorized")) {
            return null;
        }
        AuthRecord record = new AuthRecord(account);
        record.setAuthorized(prefs.getBoolean(account + ".authorized", false));
        record.setDeclined(prefs.getBoolean(account + ".declined", false));
        record.setDeclineTime(prefs.getLong(account + ".declineTime", 0));
        return record;
    }

    public void save(AuthRecord record) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs.edit()
                .putBoolean(record.getAccount() + ".authorized", record.isAuthorized())
                .putBoolean(record.getAccount() + ".declined", record.hasDeclined())
                .putLong(record.getAccount() + ".declineTime", record.getDeclineTime())
                .apply();
    }
}
