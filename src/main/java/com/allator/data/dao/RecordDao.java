/*
 * Writes one table row from the SequenceColumn objects that have registered themselves in fields,
 * building INSERT or UPDATE statements from them, and builds Oracle-style paged SELECTs. Columns
 * with a sequence name get sequence.nextval in the SQL, and the others are bound as IN parameters
 * in list order. fields is cleared after each successful insert or update, so columns must be
 * assigned again before the next write; if the statement throws, the list is kept.
 */
package com.allator.data.dao;

import com.allator.data.DataException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库记录操作类
 */
public class RecordDao extends TableDao2{  
	/**
	 * Filled by SequenceColumn.setValue and setSequenceName when this record is their owner; a
	 * column assigned twice appears twice.
	 */
	public java.util.List<SequenceColumn> fields;
 
	public RecordDao(){
		fields = new java.util.ArrayList<SequenceColumn>();
	}
	
	private SqlParameter[] toParameterArray(List<SqlParameter> params){
		SqlParameter[] result=new SqlParameter[params.size()];
		for(int i=0;i<params.size();i++)result[i]=params.get(i);		
		return result;
	}
	
	@Override
	public com.allator.data.DataSet select(Connection connection,String fields,String criteria,String sort,long pageIndex,int recordsPerPage) throws SQLException, DataException{
 
		fields = fields.trim();
		criteria = escape(criteria.trim());
		sort = escape(sort.trim());
 
		if(pageIndex>=0 && recordsPerPage>0) return selectPage(connection,fields,criteria,sort,pageIndex,recordsPerPage);
       
		//不使用分页查询
		
		String sql="select "+(fields.isEmpty()?"*":fields)+" from "+BaseDao.escape(tableName)+(criteria.isEmpty()?"":" where "+criteria) +(sort.isEmpty()?"":" order by "+sort);
		
		return com.allator.data.dao.BaseDao.executeQuery(connection, sql);
		
	}
	
	private com.allator.data.DataSet selectPage(Connection connection,String fields,String criteria,String sort,long pageIndex,int recordsPerPage) throws SQLException, DataException{
		fields = fields.trim();
		criteria = escape(criteria.trim());
		sort = escape(sort.trim());
		
			
		// Pages are 1-based with no clamp: page 2 of 10 keeps num 11 to 20, while page 0 gives an
		// end of 0 and so no rows.
		long startRecord=(pageIndex-1)*recordsPerPage;
		long endRecord=recordsPerPage*pageIndex;

		String sql=" select "+(fields.isEmpty()?"*":fields)+" from "+BaseDao.escape(tableName)+(criteria.isEmpty()?"":" where "+criteria) +(sort.isEmpty()?"":" order by "+sort);
		
		sql = "select tab.*,rownum as num from ("+sql+") tab ";
		sql = "select * from ("+sql+") where num > "+Long.toString(startRecord)+" and num <= " + Long.toString(endRecord);
		
		return com.allator.data.dao.BaseDao.executeQuery(connection, sql);
	
	}
	
	@Override
	public long insert(Connection connection) throws SQLException{
		if(fields.size()==0) throw new SQLException("Do not provide a list of fields.");
		
		String sql_fields="",sql_values="",sql_returning_fields="";
		List<SqlParameter> params=new ArrayList<SqlParameter>();

		for(int i=0;i<fields.size();i++){ 
			if(i>0) { 
				sql_fields+=", ";
				sql_values+=", ";	
			}
			sql_fields+=fields.get(i).name;
			
			// Example: id with sequence S and name with value x give columns id, name and values
			// S.nextval, ?.
			if(!fields.get(i).getSequenceName().isEmpty()){
				sql_values+= fields.get(i).getSequenceName()+".nextval";
				
				//记录第一个使用序列的字段,插入后取回其值
				if(sql_returning_fields.isEmpty())
					sql_returning_fields=fields.get(i).name;
			}else{
				sql_values+="?";
				params.add(new SqlParameter(fields.get(i).sqlType,ParameterDirection.IN,fields.get(i).getValue()));			
			}
		} 
		
		// The OUT BIGINT goes last, matching the returning placeholder at the end of the block.
		if(!sql_returning_fields.isEmpty()){
			params.add(new SqlParameter(Types.BIGINT,ParameterDirection.OUT,0));	
		}
		
		SqlParameter[] sqlParams=toParameterArray(params);
		
		String sql="insert into "+BaseDao.escape(tableName)+" ("+sql_fields+") values ("+sql_values+")";
	
		if(!sql_returning_fields.isEmpty()){ 
			// The PL/SQL block is needed so that returning ... into can hand the sequence value
			// back through a bound output parameter.
			sql="BEGIN "+sql+" returning "+sql_returning_fields+" into ?; END;"; 
		} 
		
		long result;
		
		// With a sequence column the result is the generated value; otherwise it is whatever
		// executeUpdate returns.
		result=sql_returning_fields.isEmpty()?BaseDao.executeUpdate(connection, sql, sqlParams):executeWithOutput(connection, sql, sqlParams); 
		
		fields.clear();
		return result;
	}
	
	/**
	 * Binds each parameter at its 1-based placeholder, registering OUT and INOUT ones and setting
	 * values for IN and INOUT ones, then reads a long from the highest placeholder, whose position
	 * the parameter metadata count gives.
	 */
	private long executeWithOutput(Connection connection, String query, SqlParameter[] params) throws SQLException {
		long result = 0;

		CallableStatement statement = connection.prepareCall(query);
		try {

			for ( int i = 0; i < params.length; i++ )
			{
                if ( params[i].direction == ParameterDirection.OUT  || params[i].direction == ParameterDirection.INOUT)
                {
					statement.registerOutParameter(i+1,params[i].sqlType);
                }

				if ( params[i].direction == ParameterDirection.IN  || params[i].direction == ParameterDirection.INOUT )
				{
					statement.setObject(i+1, params[i].value);
				}
			}

		statement.execute();
			
		//最后一个参数为 returning 取回的值
		result = statement.getLong(statement.getParameterMetaData().getParameterCount());
		} finally {
			statement.close();
		}

		return result;
    }
	
	@Override
	public long update(Connection connection, String criteria) throws SQLException{
		if(fields.size()==0) throw new SQLException("Do not provide a list of fields.");
		
		criteria = escape(criteria.trim());
		String sql="update "+BaseDao.escape(tableName)+" set ";
		List<SqlParameter> params=new ArrayList<SqlParameter>();
		
		for(int i=0;i<fields.size();i++){
			if(i>0) sql=sql+", ";
			
			sql=sql+fields.get(i).name+" = ";			
			
			// Sequence columns become name = S.nextval; e.g. fields a (with a value) and b (with
			// sequence S) give update T set a = ?, b = S.nextval.
			if(!fields.get(i).getSequenceName().isEmpty()){
				sql+= fields.get(i).getSequenceName()+".nextval";
			}else{
				sql+="?";
				params.add(new SqlParameter(fields.get(i).sqlType,ParameterDirection.IN,fields.get(i).getValue()));			
			}
		}
		// An empty criteria leaves off the where clause, so every row of the table is updated.
		sql=criteria.isEmpty()?sql:sql+" where "+criteria;
		long result=BaseDao.executeUpdate(connection, sql,toParameterArray(params));
		fields.clear();
		return result;
		
	}
}
