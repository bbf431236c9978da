package com.privorix.app.bean;

public class BaseBean {
	public String borrowTitle;// 标标题
	public String borrowAmount;// 借款金额
	public String annualRate;// 年利率
	public String deadline;// 借款期限
	public Integer period_unit = 0;// 期限单位
	public String paymentMode;// 还款方式
	public String borrowWay;// 借款方式
	public String publishTime;// 发布时间
	public String borrowStatus = "";// 借款状态
	public String period;// 期限
	public Double schedules = 0.00;// 借款进度

	/**
	 * 获取标题
	 * 
	 * @return
	 */
	public String getBorrowTitle() {

		return borrowTitle;
	}

	/**
	 * 设置标的金额
	 */
	public void setBorrowAmount(String borrowAmount) {

		this.borrowAmount = borrowAmount;
	}

	public void setAnnualRate(String annualRate) {

		// The "%" is added when the value is stored, so getAnnualRate returns it already suffixed.
		// Passing "12%" stores "12%%", and passing null stores "null%".
		this.annualRate = annualRate+"%";
	}

	/**
	 * 获取标的金额
	 * 
	 * @return
	 */
	public String getBorrowAmount() {

		// Only the amount is turned from null into ""; the other getters can return null.
		return this.borrowAmount == null ? "" : this.borrowAmount;
	}

	/**
	 * 获取年利率
	 * 
	 * @return
	 */
	public String getAnnualRate() {

		return annualRate;
	}

	/**
	 * 借款期限
	 * 
	 * @return
	 */
	public String getDeadline() {
		
		// This reads period, not deadline. A unit of -1 means years, 0 means months, and any other
		// value means days, so period "3" with unit 5 gives "3天". If period_unit is null, unboxing
		// it throws.
		return ((period_unit==-1)? (period+"年"):(period_unit==0? (period+"个月"):(period+"天")));
	}

	/**
	 * 还款方式
	 * 
	 * @return
	 */
	public String getPaymentMode() {

		return this.paymentMode;
	}

	/**
	 * 借款方式
	 * 
	 * @return
	 */
	public String getBorrowWay() {

		return borrowWay;
	}

	/**
	 * 发布时间
	 * 
	 * @return
	 */
	public String getPublishTime() {

		return publishTime;
	}

	/**
	 * 借款状态
	 * 
	 * @return
	 */
	public String getBorrowStatus() {

		return borrowStatus;
	}

	/**
	 * 借款进度
	 * 
	 * @return
	 */
	public String getSchedules() {

		// The Double is printed as-is, so 12.5 gives "12.5%" and the default gives "0.0%".
		return schedules + "%";
	}
}
