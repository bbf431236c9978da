/*
 * Plain holder of one bank account record, every field a public string.
 */
package com.privorix.app.bean;

public class BankBean {
	public String bankName;
	public String account;
	public String accountName;
	public String subAccount;
	public String userId;
	public String time ;
	public String id;
}
