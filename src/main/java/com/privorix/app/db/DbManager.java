package com.privorix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.privorix.app.db.DbContract.UserLoginColumns;
import com.privorix.app.login.UserInfoStore;
import com.privorix.app.login.UserLoginInfo;

/**
 * Class for controlling database actions.
 */

public final class DbManager implements UserInfoStore {

	private static final String TAG = "DbManager";

	private SQLiteDatabase database;
	private DbHelper helper;
	private volatile static DbManager instance;

	private DbManager(Context context) {
		super();
		helper = new DbHelper(context);
		database = helper.getWritableDatabase();
		if (database == null)
			Log.e(TAG, "The SQLiteDatabase reference is null!");
	}

	public static DbManager getInstance(Context cxt) {
		if (instance == null) {
			synchronized (DbManager.class) {
				if (instance == null) {
					instance = new DbManager(cxt);
				}
			}
		}
		return instance;
	}

	@Override
	public void saveUserInfo(UserLoginInfo user) {

		UserLoginInfo shadow = getUserInfo(user.getLoginName());

		if (shadow == null) {

			long row = database.insert(
					UserLoginColumns.TABLE_NAME,
					null,// nullColumnHack, only needed when the values are
							// empty.
					buildValues(user));
			if (row == -1)
				Log.w(TAG, "Exception occured while inserting data.");
			// returns the row ID on success, -1 otherwise.

		} else {
			int rows = database.update(
					UserLoginColumns.TABLE_NAME,
					buildValues(user),
					UserLoginColumns.LOGIN_NAME + " = ? ",
					new String[] { user.getLoginName() });
			// return the number of rows affected.
			if (rows != 1)
				Log.w(TAG, "updated statement affects " + rows + " lines!");
		}

	}

	/**
	 * Get a ContentValues instance to deal with UserLoginInfo instance inside.
	 * 
	 * @param user
	 *            the UserLoginInfo to build the ContentValue container.
	 * @return the ContentValue as a medium for save.
	 */
	private ContentValues buildValues(UserLoginInfo user) {
		ContentValues values = new ContentValues();
		values.put(UserLoginColumns.USER_ID, user.getIdOnServer());
		values.put(UserLoginColumns.LOGIN_NAME, user.getLoginName());
		values.put(UserLoginColumns.PWD, user.getPwd());
		values.put(UserLoginColumns.SIGN, user.getSign());
		values.put(UserLoginColumns.HAS_PWD, user.hasPassword() ? 1 : 0);
		return values;
	}

	@Override
	public UserLoginInfo getUserInfo(String loginName) {
		UserLoginInfo user = null;

		if (!TextUtils.isEmpty(loginName)) {// Check argument validity.

			Cursor cursor = database.query(
					UserLoginColumns.TABLE_NAME,
					new String[] { UserLoginColumns.LOGIN_NAME,
							UserLoginColumns.USER_ID, UserLoginColumns.SIGN,
							UserLoginColumns.PWD, UserLoginColumns.HAS_PWD },
					UserLoginColumns.LOGIN_NAME + " = ? ",
					new String[] { loginName },
					null,// groupBy
					null,// having
					null // orderBy
					);

			if (cursor.moveToNext()) {
				// Only the first matching row is taken.
				user = new UserLoginInfo();
				user.setIdOnServer(cursor.getString(cursor
						.getColumnIndex(UserLoginColumns.USER_ID)));
				user.setLoginName(cursor.getString(cursor
						.getColumnIndex(UserLoginColumns.LOGIN_NAME)));
				user.setPwd(cursor.getString(cursor
						.getColumnIndex(UserLoginColumns.PWD)));
				user.setSign(cursor.getString(cursor
						.getColumnIndex(UserLoginColumns.SIGN)));
				user.setHasPassword(cursor.getInt(cursor
						.getColumnIndex(UserLoginColumns.HAS_PWD)) == 1);
			}
			cursor.close();// Release the cursor.
		}

		return user;
	}
}
