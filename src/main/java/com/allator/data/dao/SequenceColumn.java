/*
 * A column whose value is either assigned directly or drawn from a named sequence, never both;
 * either kind of assignment registers the column in its owning RecordDao's fields.
 */
package com.allator.data.dao;

import com.allator.Convert;

import java.sql.SQLException;
import java.util.Date;

/**
 * 带序列的列
 *
 */
public class SequenceColumn extends Column {
	private String sequenceName="";//不为空表示使用序列获取值
	public SequenceColumn(Object owner,String name,int sqlType,boolean readOnly){
		super(owner,name, sqlType, readOnly);
	}
	
	@Override
	public void setValue(Object value) throws SQLException{
		if(readOnly || !sequenceName.isEmpty())throw new SQLException("Readonly or sequenceName field cannot be assigned.");
		
		// java.util.Date values, including subclasses, are converted through
		// Convert.dateToSqlTimestamp before being stored.
		this.value= value instanceof Date?Convert.dateToSqlTimestamp((Date)value):value;
		
		//将自身加入到Fields列表里
		if(owner!=null)((RecordDao)owner).fields.add(this);
	}
	
	public void setSequenceName(String sequenceName) throws SQLException{
		// A null value does not count as assigned, so after setValue(null) a sequence name can
		// still be set.
		if(readOnly || value !=null)throw new SQLException("Readonly or assigned field cannot be setSequenceName.");
		
		this.sequenceName=sequenceName;
		
		//将自身加入到Fields列表里
		if(owner!=null)((RecordDao)owner).fields.add(this);
	}
	
	public String getSequenceName(){
		return sequenceName;
	}
}
