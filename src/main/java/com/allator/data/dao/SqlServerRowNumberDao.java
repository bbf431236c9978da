/*
 * Builds SQL Server SELECT queries that can return one page of rows. select issues a plain query
 * when paging does not apply; otherwise selectTop numbers the rows with Row_Number and keeps those
 * after offset. The table name comes from the inherited tableName.
 */
package com.allator.data.dao;

import com.allator.data.DataException;
import com.allator.data.DataSet;

import java.sql.Connection;
import java.sql.SQLException;

public class SqlServerRowNumberDao extends PagingDao {

	@Override
	public DataSet select(Connection conn, String columns, String condition, String orderBy, long offset, int count) throws SQLException, DataException {
		columns = columns.trim();
		condition = escape(condition.trim());
		orderBy = escape(orderBy.trim());

		// Row_Number needs an order clause, so an empty orderBy turns off paging.
		if (orderBy.isEmpty()) {
			offset = 0;
			count = 0;
		}

		// A negative offset or a count of zero or less returns every matching row.
		if (offset < 0 || count <= 0) {
			String sql = "select " + (columns.isEmpty() ? "*" : columns) + " from " + BaseDao.quote(tableName);
			if (!condition.isEmpty())
				sql += " where " + condition;
			if (!orderBy.isEmpty())
				sql += " order by " + orderBy;
			return BaseDao.query(conn, sql);

		} else {
			return selectTop(conn, columns, condition, orderBy, offset, count);
		}
	}

	private DataSet selectTop(Connection conn, String columns, String condition, String orderBy, long offset, int count) throws SQLException, DataException {
		String sql;

		condition = escape(condition.trim());
		orderBy = escape(orderBy.trim());

		sql = "select * from (";
		// For offset 20 and count 10 this gives top 30, and the outer filter keeps __SE_ROW 21 to
		// 30.
		sql += "select top " + Long.toString(count + offset);
		sql += " " + (columns.isEmpty() ? "*" : columns) + ", ";

		sql += "Row_Number() over (order by " + orderBy + ") as __SE_ROW";

		sql += " from " + BaseDao.quote(tableName) + " ";
		sql += (condition.isEmpty() ? "" : " where " + condition);
		sql += " order by " + orderBy;
		sql += ") as a where __SE_ROW > " + Long.toString(offset);
		sql += " order by __SE_ROW";

		return BaseDao.query(conn, sql);
	}

}
