/*
 * Describes one bank's payment limits as parsed from a server JSON array; buildList turns the
 * whole array into a list, and the getters and setters expose each field so fastjson can fill it
 * by name.
 */
package com.privorix.app.bean;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * 银行限额表
 */
public class BankLimitInfoBean{

	public long id;// ID
	public String bank_code;// 银行简码
	public String bank_name;// 银行名称
	public String bank_no;// 银行编码
	public long entityId;
	public int is_support;
	public boolean persistent;
	/**
	 * The three limits are doubles, so amounts with fractional parts keep them after parsing.
	 */
	public double single_day_limit;
	public double single_month_limit;
	public double single_limit;

	/** 由服务器返回的限额数组（JSON 文本）生成列表 */
	public static List<BankLimitInfoBean> buildList(Object json) {
		// String.valueOf accepts either a String or any object whose toString yields the JSON
		// array text; fastjson copies values onto the fields or setters whose names correspond to
		// the server's keys, such as bank_code.
		return JSON.parseArray(String.valueOf(json), BankLimitInfoBean.class);
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_code() {
		return bank_code;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public long getEntityId() {
		return entityId;
	}

	public void setEntityId(long entityId) {
		this.entityId = entityId;
	}

	public int getIs_support() {
		return is_support;
	}

	public void setIs_support(int is_support) {
		this.is_support = is_support;
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public double getSingle_day_limit() {
		return single_day_limit;
	}

	public void setSingle_day_limit(double single_day_limit) {
		this.single_day_limit = single_day_limit;
	}

	public double getSingle_month_limit() {
		return single_month_limit;
	}

	public void setSingle_month_limit(double single_month_limit) {
		this.single_month_limit = single_month_limit;
	}

	public double getSingle_limit() {
		return single_limit;
	}

	public void setSingle_limit(double single_limit) {
		this.single_limit = single_limit;
	}
}
