package com.privorix.app.db;

/**
 * SQLite database schema definitions for all open sources used in this app.<br>
 * Be sure that your table must implement interface {@link StatusValues} and
 * {@link IdColumn}.
 */
public final class DbContract {

	protected interface StatusValues {
		public static final int FLAG_TRUE = 1;
		public static final int FLAG_FALSE = 0;
	};

	protected interface IdColumn {
		// the _id column as the primary key in SQLite.
		public static final String ID = "_id";
	}

	/**
	 * Database for saving the login info.
	 */
	protected static final class UserLoginColumns implements StatusValues,
			IdColumn {

		// Name of the table.
		protected static final String TABLE_NAME = "t_user_login";

		public static final String LOGIN_NAME = "loginname";

		public static final String USER_ID = "userid";

		public static final String PWD = "pwd";

		public static final String SIGN = "sign";

		public static final String HAS_PWD = "haspwd";

	}

}
