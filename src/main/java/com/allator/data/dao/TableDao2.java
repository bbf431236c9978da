/*
 * Builds parameterised insert and update statements from the public columns list, and a delete
 * from a condition string. Each method clears columns only after execute returns, so callers fill
 * the list again before each insert or update. If execute throws, the list is kept.
 */
package com.allator.data.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库表访问类(增强型)
 * 
 * @see TableDao
 */
public class TableDao2 extends TableDao {

	/**
	 * The order of the list sets the order of the names and ? placeholders. Each entry supplies
	 * its name, sqlType and getValue.
	 */
	public List<Column> columns = new ArrayList<Column>();

	/**
	 * 根据columns的信息向表插入一行数据
	 * 
	 * @throws SQLException
	 */
	public long insert(Connection conn) throws SQLException {
		String s1 = "", s2 = "", s3 = "";
		if (columns.size() == 0) {
			throw new SQLException("Do not provide a list of fields.");
		}

		SqlParameter[] parameters = new SqlParameter[columns.size()];

		for (int i = 0; i < columns.size(); i++) {
			if (i > 0) {
				s1 += ", ";
				s2 += ", ";
			}
			s1 += columns.get(i).name;
			s2 += "?";
			parameters[i] = new SqlParameter(columns.get(i).sqlType,
					ParameterDirection.IN, columns.get(i).getValue());
		}

		// For columns name and age this gives "insert into <quoted table> (name, age) values (?,
		// ?)", with the parameters in the same order. Column names are inserted without quoting.
		s3 = "insert into " + BaseDao.quote(tableName) + " (" + s1
				+ ") values (" + s2 + ")";

		long result = BaseDao.execute(conn, s3, parameters);

		columns.clear();
		return result;
	}

	/**
	 * 根据条件删除表中数据
	 * 
	 * @throws SQLException
	 */
	public long delete(Connection conn, String condition) throws SQLException {
		condition = escape(condition.trim());

		// An empty condition leaves out the where clause, so every row is deleted.
		String sql = "delete from " + BaseDao.quote(tableName) + (condition.isEmpty() ? "" : (" where " + condition));

		long result = BaseDao.execute(conn, sql);

		columns.clear();
		return result;
	}

	/**
	 * 根据columns的信息修改表中数据
	 * 
	 * @throws SQLException
	 */
	public long update(Connection conn, String condition) throws SQLException {
		String sql = "";

		if (columns.size() == 0) {
			throw new SQLException("Do not provide a list of fields.");
		}

		condition = escape(condition.trim());

		sql += "update " + BaseDao.quote(tableName) + " set ";

		SqlParameter[] parameters = new SqlParameter[columns.size()];

		for (int i = 0; i < columns.size(); i++) {
			if (i > 0) {
				sql += ", ";
			}
			sql += columns.get(i).name + " = ?";
			parameters[i] = new SqlParameter(columns.get(i).sqlType,
					ParameterDirection.IN, columns.get(i).getValue());
		}

		// With no condition, every row of the table is updated.
		if (!condition.isEmpty()) {
			sql += " where " + condition;
		}

		long result = BaseDao.execute(conn, sql, parameters);

		columns.clear();
		return result;
	}
}
