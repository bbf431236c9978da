/*
 * Replaces the stored-procedure and function entry points with versions that throw SQLException at
 * once. Callers using SqliteDao get an error instead of an OUT or RETURN parameter call.
 */
package com.allator.data.dao;

import com.allator.data.DataException;
import com.allator.data.DataSet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>数据库操作类
 * <p>实现对存储过程、函数的处理
 * 
 * <p><b>SQLite在存储过程、函数方面不支持OUT、RETURN类型的参数传递，所以无法使用OUT、RETURN参数传递的函数和存储过程方法</b><br>
 * 
 * <p>数据库访问层继承BaseDao类
 */
public class SqliteDao extends BaseDao {
	
	/**
	 * 该方法不实现 SQLite不支持RETURN类型参数传递
	 * @throws SQLException
	 */
	protected static void addReturnParameter(CallableStatement cs, SqlParameter returnParameter, SqlParameter... outParameters) throws SQLException {
		// These are static, so they take effect only when called through SqliteDao by name; a call
		// written as BaseDao.addReturnParameter does not reach them.
		throw new SQLException("SQLite does not support return parameter.");
	}

	/**
	 * 该方法不实现 SQLite不支持OUT类型参数传递
	 * @throws SQLException
	 */
	protected static void addOutParameters(CallableStatement cs, List<Object> outs, SqlParameter... outParameters) throws SQLException {
		throw new SQLException("SQLite does not support out parameter.");
	}

	/**
	 * The exception is thrown before conn is touched, so no statement is prepared.
	 */
	public static Object executeFunction(Connection conn, String sp, SqlParameter returnParameter, SqlParameter... outParameters) throws SQLException {
		throw new SQLException("SQLite does not support executeFunction method .");
	}

	/**
	 * data, outs and outParameters are ignored; the call always fails.
	 */
	public static int executeProcedure(Connection conn, String sp, DataSet data, List<Object> outs, SqlParameter... outParameters) throws SQLException, DataException {
		throw new SQLException("SQLite does not support executeProcedure method .");
	}
	
}
