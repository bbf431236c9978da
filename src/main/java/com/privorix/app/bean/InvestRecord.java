/*
 * One entry in the investment list, filled by parseFromJson from a server record. Missing keys
 * become "" for text and 0 for numbers. money is not read from the JSON and changes only through
 * setMoney.
 */
package com.privorix.app.bean;

import org.json.JSONObject;

/**
 * 我的投资列表中的一条投资记录
 */
public class InvestRecord {
	private String investId; // 投资id
	private String borrowId; // 产品id
	private String transferId; // 转让id
	private String title; // 标题
	private double amount; // 投资金额
	private double money; // 收益
	private String status; // 状态文字
	private int investStatus; // 状态代码 1-5

	/** 从服务器返回的一条记录中读取各字段 */
	public void parseFromJson(JSONObject json) {
		investId = json.optString("invest_id");
		borrowId = json.optString("borrowId");
		transferId = json.optString("transfer_id");
		title = json.optString("title");
		// A missing or non-numeric amount falls back to 0.
		amount = json.optDouble("amount", 0);
		status = json.optString("status");
		// A missing key gives 0, which is outside the documented range of 1 to 5.
		investStatus = json.optInt("investStatus");
	}

	public String getInvestId() {
		return investId;
	}

	public String getTransferId() {
		return transferId;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public String getTitle() {
		return title;
	}

	public double getAmount() {
		return amount;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public int getInvestStatus() {
		return investStatus;
	}
}
