package com.privorix.app.bean;

/**
 * 我的资产--持有产品 的bean
 */
public class AssetsBean {
	public String id;
	public String bid_id;
	public String title; // 标题
	public String amount; // 投资金额
	public String money; // 金额
	public String status; // 状态文字
	public String bid_status = "";
	public String transfer_status = ""; // 0 产品，1 竞拍，2 转让
	public String sign;
	public String sign2 = "";
	public String transfer_id;
	/** 详情页的状态键，见 AssetsMainBean.map */
	public String detailStatus;
	public boolean isFail;

	/**
	 * 状态键为 transfer_status 加 bid_status，例如 "0" 和 "4" 为 "04"，"0" 和 "-1" 为 "0-1"（失败）
	 */
	public void setDetailStatus() {
		detailStatus = transfer_status + bid_status;
		isFail = bid_status.startsWith("-");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBid_id() {
		return bid_id;
	}

	public void setBid_id(String bid_id) {
		this.bid_id = bid_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign2() {
		return sign2;
	}

	public void setSign2(String sign2) {
		this.sign2 = sign2;
	}

	public String getTransfer_id() {
		return transfer_id;
	}

	public void setTransfer_id(String transfer_id) {
		this.transfer_id = transfer_id;
	}
}
