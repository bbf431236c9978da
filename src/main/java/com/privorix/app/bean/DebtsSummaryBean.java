/*
 * Summary of one debt kept in private fields, each reached only through its getter and setter
 * pair. The rate and debt amount are doubles, while transfer_price and the period fields are ints,
 * so a fractional transfer price cannot be held. toString lists most fields in a bracketed
 * name=value form.
 */
package com.privorix.app.bean;

public class DebtsSummaryBean {
	/**
	 * Primitive fields start at 0 or 0.0 and the strings at null, so a getter called before its
	 * setter returns those defaults.
	 */
	private double apr;
	private long bid_id;
	private String bid_title;
	private double debt_amount;
	private String end_time;
	private long id;
	private int left_period;
	private String pdeadline_end_time;
	private int period;
	private int period_unit;
	private int status;
	private String title;
	private int trans_status;
	private int transfer_price;
	private String d;
	public  double getApr() {
		return apr;
	}
	public  void setApr(double apr) {
		this.apr = apr;
	}
	public  long getBid_id() {
		return bid_id;
	}
	public  void setBid_id(long bid_id) {
		this.bid_id = bid_id;
	}
	public  String getBid_title() {
		return bid_title;
	}
	public  void setBid_title(String bid_title) {
		this.bid_title = bid_title;
	}
	public  double getDebt_amount() {
		return debt_amount;
	}
	public  void setDebt_amount(double debt_amount) {
		this.debt_amount = debt_amount;
	}
	public  String getEnd_time() {
		return end_time;
	}
	public  void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public  long getId() {
		return id;
	}
	public  void setId(long id) {
		this.id = id;
	}
	public  int getLeft_period() {
		return left_period;
	}
	public  void setLeft_period(int left_period) {
		this.left_period = left_period;
	}
	public  String getPdeadline_end_time() {
		return pdeadline_end_time;
	}
	public  void setPdeadline_end_time(String pdeadline_end_time) {
		this.pdeadline_end_time = pdeadline_end_time;
	}
	public  int getPeriod() {
		return period;
	}
	public  void setPeriod(int period) {
		this.period = period;
	}
	public  int getPeriod_unit() {
		return period_unit;
	}
	public  void setPeriod_unit(int period_unit) {
		this.period_unit = period_unit;
	}
	public  int getStatus() {
		return status;
	}
	public  void setStatus(int status) {
		this.status = status;
	}
	public  String getTitle() {
		return title;
	}
	public  void setTitle(String title) {
		this.title = title;
	}
	public  int getTrans_status() {
		return trans_status;
	}
	public  void setTrans_status(int trans_status) {
		this.trans_status = trans_status;
	}
	public  int getTransfer_price() {
		return transfer_price;
	}
	public  void setTransfer_price(int transfer_price) {
		this.transfer_price = transfer_price;
	}
	/**
	 * Appends fields in declaration order as comma-separated name=value pairs, e.g.
	 * DebtsSummaryBean [apr=8.5, bid_id=3, ...]; d and trans_apr are not included, so their values
	 * never show in this output.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DebtsSummaryBean [apr=");
		// StringBuilder.append of a double writes Java's default text, so apr 8.5 prints as 8.5
		// and a whole value such as 8 as 8.0.
		builder.append(apr);
		builder.append(", bid_id=");
		builder.append(bid_id);
		builder.append(", bid_title=");
		builder.append(bid_title);
		builder.append(", debt_amount=");
		builder.append(debt_amount);
		builder.append(", end_time=");
		builder.append(end_time);
		builder.append(", id=");
		builder.append(id);
		builder.append(", left_period=");
		builder.append(left_period);
		builder.append(", pdeadline_end_time=");
		builder.append(pdeadline_end_time);
		builder.append(", period=");
		builder.append(period);
		builder.append(", period_unit=");
		builder.append(period_unit);
		builder.append(", status=");
		builder.append(status);
		builder.append(", title=");
		builder.append(title);
		builder.append(", trans_status=");
		builder.append(trans_status);
		builder.append(", transfer_price=");
		builder.append(transfer_price);
		builder.append("]");
		return builder.toString();
	}
	public  String getD() {
		return d;
	}
	public  void setD(String d) {
		this.d = d;
	}
	/**
	 * Declared after toString but is an ordinary instance field like the rest; it stays 0.0 until
	 * setTrans_apr is called.
	 */
	private double trans_apr;

	public  double getTrans_apr() {
		return trans_apr;
	}
	public  void setTrans_apr(double trans_apr) {
		this.trans_apr = trans_apr;
	}
	
	
}
