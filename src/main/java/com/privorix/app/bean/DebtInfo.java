/*
 * Mutable data holder for one debt transfer listing, with plain getters and setters for the
 * amount, the remaining term, the title, the transfer rate and the transfer price. It does no
 * validation and derives no values.
 */
package com.privorix.app.bean;

/**
 * Final, so it cannot be subclassed. The implicit no-argument constructor and the get/set pairs
 * are all that create and fill it.
 */
public final class DebtInfo {
	private String d;
	private double debtAmount;// 转让金额
	private int leftPeriod;// 剩余期限
	private String title;// 标题
	private double transApr;// 转让利率
	private int transferPrice;// 转让价格

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public double getDebtAmount() {
		return debtAmount;
	}

	public void setDebtAmount(double debtAmount) {
		this.debtAmount = debtAmount;
	}

	public int getLeftPeriod() {
		return leftPeriod;
	}

	public void setLeftPeriod(int leftPeriod) {
		this.leftPeriod = leftPeriod;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getTransApr() {
		return transApr;
	}

	public void setTransApr(double transApr) {
		this.transApr = transApr;
	}

	public int getTransferPrice() {
		return transferPrice;
	}

	public void setTransferPrice(int transferPrice) {
		this.transferPrice = transferPrice;
	}

}
