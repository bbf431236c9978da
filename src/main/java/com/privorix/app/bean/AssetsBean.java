/*
 * Data holder for one held product on the assets screen; fields are set directly or through the
 * accessors. flag combines a type digit with a status, and setDetailStatus derives detailStatus
 * and isFail from it.
 */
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
	public String earnings; // 收益
	public String time; // 时间
	public String status; // 状态文字
	public String flag = ""; // 状态键：类型（0 产品，1 竞拍，2 转让）加状态，见 AssetsMainBean.map
	public String sign;
	public String sign2 = "";
	public String transfer_id;
	/** 详情页的状态键，见 AssetsMainBean.map */
	public String detailStatus;
	/**
	 * Set only by setDetailStatus.
	 */
	public boolean isFail;

	/**
	 * 详情页按状态键显示，例如 "04" 生息中；"0-1" 这类带负号的键为失败
	 */
	public void setDetailStatus() {
		// Must be called after flag is set. The default "" gives detailStatus "" and isFail false,
		// while "0-1" gives isFail true.
		detailStatus = flag;
		isFail = flag.contains("-");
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
