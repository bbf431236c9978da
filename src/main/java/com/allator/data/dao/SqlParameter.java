/*
 * Describes one statement placeholder: its JDBC type code, its direction, and the value to bind
 * for input.
 */
package com.allator.data.dao;

public class SqlParameter {
	public int sqlType;
	public ParameterDirection direction;
	public Object value;
	public SqlParameter(int sqlType,ParameterDirection direction,Object value){
		this.sqlType=sqlType;
		this.direction=direction;
		this.value=value;
	}
	
}
