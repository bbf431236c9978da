/*
 * Runs stored functions and procedures through JDBC call syntax, binding caller parameters with
 * bindParams, collecting each returned result set into a DataTable of an optional DataSet, and
 * reading OUT and INOUT parameters into an optional list. Functions reserve placeholder 1 for the
 * return value, so their parameters start at 2, while procedure parameters start at 1;
 * readOutParams takes that start index. Result sets are drained before output parameters are read,
 * and every statement is closed in a finally block.
 */
package com.allator.data.dao;

import com.allator.data.DataException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 存储过程访问类
 */
public class ProcedureDao extends BaseDao {
	
	private static Log log = LogFactory.getLog(ProcedureDao.class);
    
		
	
	/**
	 * Turns a ResultSet, such as an output cursor, into a loaded DataSet; any other value,
	 * including null, is returned unchanged.
	 */
	private static Object toDataSet(Object obj) throws SQLException, DataException{
		if(obj instanceof ResultSet){
			ResultSet rs=(ResultSet) obj;
			com.allator.data.DataSet ds=new com.allator.data.DataSet();
			ds.load(rs);
			return ds;
		}else
			return obj;
	}
	
	
	/**
	 * idx is the placeholder of sqlparams[0]; with idx 2 and parameters IN, OUT, INOUT, the values
	 * at placeholders 3 and 4 are appended in that order, while IN parameters add nothing.
	 */
	protected static void readOutParams(CallableStatement statement,List<Object> outParams,int idx,SqlParameter... sqlparams) throws SQLException, DataException{
		//读出输出参数
		if(outParams!=null && sqlparams.length!=0){
			for(int i=0;i<sqlparams.length;i++){
				if(sqlparams[i].direction == ParameterDirection.OUT || sqlparams[i].direction == ParameterDirection.INOUT)
					outParams.add(toDataSet(statement.getObject(i+idx)));
			}
		}
	}
	/**
	 * 执行存储函数
	 * @param connection 数据库连接
	 * @param functionName 存储函数名称
	 * @param outDs 获取受影响的所有记录集,可为null,不为null时将记录集取出
	 * @param outParams 获取输出参数,可为null,不为null时将输出参数取出(包括输出游标)
	 * @param returnParam 返回值参数
	 * @param inParams 输入/输入输出参数
	 * @return 存储函数的返回值
	 */
	public static Object callFunction(Connection connection,String functionName,com.allator.data.DataSet outDs,List<Object> outParams,SqlParameter returnParam,SqlParameter ... inParams) throws SQLException, DataException{
		String query="{ ? = call "+escape(functionName)+"(";
		
		for ( int i = 0; i < inParams.length; i++ )
		{			
			query += (i>0)?", ?":"?";
		}
		query +=  ") }";
		
		if(com.allator.data.DatabaseConfig.debugEnabled) log.info("正在执行数据库命令： "+query+", 命令有 "+((inParams!=null)?inParams.length:0)+" 个参数。");
		
		CallableStatement statement=(CallableStatement)connection.prepareCall(query);		
		try{
		// returnParam describes placeholder 1, so the caller chooses the return type, such as a
		// cursor.
		bindParams(statement, returnParam, inParams);
		statement.execute();

		//读出返回值
		Object returnValue=toDataSet(statement.getObject(1));
		
		if(outDs!=null){
			while(true){
				ResultSet resultSet = statement.getResultSet();
				if(resultSet==null){
					break;
				}else{
					com.allator.data.DataTable table = new com.allator.data.DataTable();		
					table.load(resultSet);
					outDs.tables.add(table);
				}
				
				if(!statement.getMoreResults()){
					resultSet.close();
					break;
				}
			}
		}
		//读出输出参数
		readOutParams(statement,outParams, 2, inParams);
		return returnValue;
		}finally{
			statement.close();
		}
	}
	
	/**
	 * 执行存储过程
	 * @param connection 数据库连接
	 * @param procedureName 存储过程名称
	 * @param outDs 获取受影响的所有记录集,可为null,不为null时将记录集取出
	 * @param outParams 获取输出参数,可为null,不为null时将输出参数取出(包括输出游标)
	 * @param sqlparams 输入/输出参数
	 * @return 固定返回 0
	 */
	public static int callProcedure(Connection connection,String procedureName,com.allator.data.DataSet outDs,List<Object> outParams,SqlParameter ... sqlparams) throws SQLException, DataException{
		
		// For example, three parameters give { call p(?, ?, ?) }.
		String query="{ call "+escape(procedureName)+"(";
		
		for ( int i = 0; i < sqlparams.length; i++ )
		{			
			query += (i>0)?", ?":"?";
		}
		query +=  ") }"; 
		
		if(com.allator.data.DatabaseConfig.debugEnabled) log.info("正在执行数据库命令： "+query+", 命令有 "+((sqlparams==null)?0:sqlparams.length)+" 个参数。");
		
		CallableStatement statement=(CallableStatement)connection.prepareCall(query);
		try{
		// With no return placeholder, sqlparams map to placeholders 1 onward, which is why output
		// parameters are later read starting at index 1.
		bindParams(statement,sqlparams);
		statement.execute();
		
		if(outDs!=null){
			while(true){
				ResultSet resultSet = statement.getResultSet();
				if(resultSet==null){
					break;
				}else{
					com.allator.data.DataTable table = new com.allator.data.DataTable();		
					table.load(resultSet);
					outDs.tables.add(table);
				}
				
				if(!statement.getMoreResults()){
					resultSet.close();
					break;
				}
			}
		}
		
		//读出参数
		readOutParams(statement, outParams, 1,sqlparams);
		
		return 0;		
		}finally{
			statement.close();
		}
	}

	
	
}
