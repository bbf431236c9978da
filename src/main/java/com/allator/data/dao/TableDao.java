/*
 * Builds and runs SELECT and COUNT statements on the table named by tableName, passing criteria
 * and sort text through escape before placing them in the SQL text.
 */
package com.allator.data.dao;

import com.allator.data.DataException;
import com.allator.data.DataSet;
import com.allator.web.ParamDecoder;
import com.allator.web.config.ShoveConfig;

import java.sql.Connection;
import java.sql.SQLException;

public class TableDao {
	public String tableName;
	
	public TableDao(){
		
	}
	/**
	 * 以 SELECT 方式返回第一张表
	 */
	public DataSet select(Connection connection,String fields,String criteria,String sort,long pageIndex,int recordsPerPage) throws SQLException, DataException{
		fields = fields.trim();
		criteria = escape(criteria.trim());
		sort = escape(sort.trim());
		
		
		//分页查询
		String sql="select "+(fields.isEmpty()?"*":fields)+" from "+BaseDao.escape(tableName)+(criteria.isEmpty()?"":" where "+criteria) +(sort.isEmpty()?"":" order by "+sort);
	 
		// pageIndex is used as the row offset in limit offset, count: values 20 and 10 skip 20
		// rows and return up to 10.
		if(pageIndex>=0 && recordsPerPage>0) sql+=" limit "+pageIndex+", "+recordsPerPage;
		 
		
		return com.allator.data.dao.BaseDao.executeQuery(connection, sql);		
	}
	
	public long count(Connection connection,String criteria) throws SQLException{
		//查询总记录数
		
		criteria = escape(criteria.trim());
		Object recordCount=com.allator.data.dao.BaseDao.executeScalar(connection, "select count(*) from "+BaseDao.escape(tableName)+(criteria.isEmpty()?"":" where "+criteria));
		
		// A null scalar counts as 0; otherwise its text is parsed, so a non-numeric result throws
		// NumberFormatException.
		if(recordCount==null) recordCount=0;
		return Long.parseLong(recordCount.toString());
	}
	
	protected String escape(String str){
		// With ShoveConfig.skipEscape set, the text is returned unchanged.
		return ShoveConfig.skipEscape?str:ParamDecoder.sanitize(str,false);
	}
		
}
