package com.privorix.app.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.privorix.app.db.DbContract.UserLoginColumns;

/**
 * The implementation class for android to manage database creation and version
 * management.<br>
 * The class implements {@link #onCreate onCreate()} and {@link #onUpgrade
 * onUpgrade()} to create and manage all open sources used in this app.<br>
 * This class only contains the actions to deal with sqlite database
 * implementation.
 */
public final class DbHelper extends SQLiteOpenHelper {

	private static final String TAG = "DbHelper";

	private static final String DB_NAME = "51xt";

	private static final int DB_VERSION = 1;

	/**
	 * Create a helper object to create, open, and/or manage a
	 * {@link SQLiteDatabase}. The databases will be created as needed.
	 * 
	 * @param context
	 */
	protected DbHelper(Context context) {
		this(context, DB_NAME, null,// No cursor factory is needed here.
				DB_VERSION);
	}

	protected DbHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {

		super(context, name, factory, version);

	}

	/**
	 * Called when the database is created for the first time. This is where the
	 * creation of tables occurs.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		final String USER_LOGIN_TABLE = new StringBuilder().append(
				"create table ").append(UserLoginColumns.TABLE_NAME)
				.append(" (").append(UserLoginColumns.ID)
				.append(" integer PRIMARY KEY AUTOINCREMENT,  ")
				.append(UserLoginColumns.LOGIN_NAME)
				.append(" text NOT NULL UNIQUE, ")
				.append(UserLoginColumns.USER_ID)
				.append(" text NOT NULL, ").append(UserLoginColumns.SIGN)
				.append(" text ,").append(UserLoginColumns.HAS_PWD)
				.append(" integer, ").append(UserLoginColumns.PWD)
				.append(" text)").toString();

		db.beginTransaction();

		try {
			Log.d(TAG, USER_LOGIN_TABLE);
			db.execSQL(USER_LOGIN_TABLE);
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			Log.e(TAG, "SQLException occured during creating table:"
					+ e.getMessage());
		} finally {
			db.endTransaction();
		}

	}

	/**
	 * Called when the database needs to be upgraded. The implementation should
	 * use this method to drop tables, add tables, or do anything else it needs
	 * to upgrade to the new schema version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
