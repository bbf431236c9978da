/*
 * Holds one named, typed column value for a table-access object; assigning a value registers the
 * column with its owner so the owner can later write it.
 */
package com.allator.data.dao;

import java.sql.SQLException;

public class Column {
	public String name;
	public int sqlType;
	public boolean readOnly;
	/**
	 * 列的所有者(Like:TableDao2)
	 */
	public Object owner;
	protected Object value;
	/**
	 * The owner must be a TableDao2 or the cast throws; each call appends the column again.
	 */
	public void setValue(Object value) throws SQLException{
		if(readOnly)throw new SQLException("Readonly field cannot be assigned.");
		
		this.value=value;
		
		//将自身加入到Columns列表里
		if(owner !=null){
			((TableDao2)owner).columns.add(this);
		}
	}
	
	public Object getValue(){
		return value;
	}
	
	public Column(Object owner,String name,int sqlType,boolean readOnly){
		this.owner=owner;
		this.name=name;
		this.sqlType=sqlType;
		this.readOnly=readOnly;
		
	}
	
}
