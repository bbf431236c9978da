/*
 * Holds one product row for the home listing, with private fields and plain accessors. The numeric
 * fields are primitives, so unset values read as 0 rather than null. toString builds a one-line
 * text of the fields.
 */
package com.privorix.app.bean;

/**
 * 首页标的Bean
 */
public class ProductSummaryBean {
	private String title;

	/**
	 * Amounts are doubles here, while InvestBean keeps amount as an Integer and the invested
	 * amount as text, so the same figure can arrive in different types.
	 */
	private double amount;

	private int period;

	private double apr;

	private double has_invested_amount;

	/**
	 * Stored next to has_invested_amount, but this class never combines the two.
	 */
	private double series_has_invested_amount;

	private int invested_user_count;

	private int is_newbie;

	private double newbie_rate;
	/**
	 * 判断标是否流标
	 * <p>
	 * 0处于初始状态,1成功提交担保机构审核,2担保机构，审核失败,3担保机构，审核成功,4已通过风控审核,5撤标,6流标,7已发布,8已满标,9待还款,10正常还完,11逾期
	 * ,12已失效,13已删除
	 */
	private int bid_status;

	/**
	 * 流标标识，1表示流标,0表示没有流标
	 */
	private int bid_mark;

	/** 借款类别 1=净值标,2=秒还标,3=担保标,4=抵押标,5=信用标,6=诚信标,7=体验标,8=天标 */
	private String bidType;

	/**
	 * Numeric id held as a long, unlike the String ids in the other beans; it reads as 0 when
	 * unset.
	 */
	private long id;

	/**
	 * Apart from title, bidType is the only String field, and it is the only field toString leaves
	 * out.
	 */
	public String getBidType() {
		return bidType;
	}

	public void setBidType(String bidType) {
		this.bidType = bidType;
	}

	public double getAmount() {
		return amount;
	}

	public double getApr() {
		return apr;
	}

	public int getBid_mark() {
		return bid_mark;
	}

	public int getBid_status() {
		return bid_status;
	}

	public double getHas_invested_amount() {
		return has_invested_amount;
	}

	public long getId() {
		return id;
	}

	public int getInvested_user_count() {
		return invested_user_count;
	}

	public int getIs_newbie() {
		return is_newbie;
	}

	public double getNewbie_rate() {
		return newbie_rate;
	}

	public int getPeriod() {
		return period;
	}

	public double getSeries_has_invested_amount() {
		return series_has_invested_amount;
	}

	public String getTitle() {
		return title;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public void setBid_mark(int bid_mark) {
		this.bid_mark = bid_mark;
	}

	public void setBid_status(int bid_status) {
		this.bid_status = bid_status;
	}

	public void setHas_invested_amount(double has_invested_amount) {
		this.has_invested_amount = has_invested_amount;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInvested_user_count(int invested_user_count) {
		this.invested_user_count = invested_user_count;
	}

	public void setIs_newbie(int is_newbie) {
		this.is_newbie = is_newbie;
	}

	public void setNewbie_rate(double newbie_rate) {
		this.newbie_rate = newbie_rate;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public void setSeries_has_invested_amount(double series_has_invested_amount) {
		this.series_has_invested_amount = series_has_invested_amount;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Appends the fields in declaration order under the label ProductSummary. Doubles print in
		// Java's default form, so an amount of 1000 appears as 1000.0.
		builder.append("ProductSummary [title=").append(title)
				.append(", amount=").append(amount).append(", period=")
				.append(period).append(", apr=").append(apr)
				.append(", has_invested_amount=").append(has_invested_amount)
				.append(", series_has_invested_amount=")
				.append(series_has_invested_amount)
				.append(", invested_user_count=").append(invested_user_count)
				.append(", is_newbie=").append(is_newbie)
				.append(", newbie_rate=").append(newbie_rate)
				.append(", bid_status=").append(bid_status).append(", bid_mark=")
				.append(bid_mark).append(", id=").append(id).append("]");
		return builder.toString();
	}
}
