/*
 * Carries one investment listing, mostly as text fields with plain getters and setters, and
 * extends BaseBean. Three readers derive a value instead of returning a field. getRemainInvest
 * subtracts the parsed invested amount from amount. getRemainTime hands the expiry text to
 * AppUtils for parsing. getApr reformats the stored rate to two decimals. Credit data sits both in
 * flat fields (credit_level_id, credit_name, credit_image_filename) and in the nested CreditLevel
 * holder, and nothing here keeps the two in step. No setter checks its input, so bad values first
 * show up in the derived readers.
 */
package com.privorix.app.bean;

import com.quanotix.utils.AppUtils;

public class InvestBean extends BaseBean {

	/**
	 * Listing identifier as text; it is separate from entityId, credit_level_id and CreditLevel's
	 * own id, and no code here links them.
	 */
	private String id;
	/**
	 * Only getInvest_period and setInvest_period touch this field; getPeriod reads a different
	 * field, period, so setting one leaves the other unchanged.
	 */
	private String invest_period;
	/**
	 * 信用等级
	 */
	private CreditLevel creditLevel;
	/**
	 * 最低投标条件：审核项目
	 */
	private String mustItems;
	/**
	 * 投标天数
	 */
	private String dayBid;
	/**
	 * 最低投标条件：审核项目数目
	 */
	private String minAuditItems;
	/**
	 * 是否允许逾期
	 */
	private String isAllowOverdue;
	/**
	 * 加息类型
	 */
	private String bonus_type;
	/**
	 * 启动天数
	 */
	private String lazy;
	/**
	 * 最低投标条件：信用分数
	 */
	private String minCreditScore;
	/**
	 * 信用等级图片名称
	 */
	private String credit_image_filename;
	/**
	 * 信用等级id
	 */
	private String credit_level_id;
	/**
	 * 信用等级名称
	 */
	private String credit_name;

	/**
	 * 序号
	 */
	private String entityId;
	/**
	 * 投友榜排名
	 */
	private int order = 0;
	/**
	 * 已投项目，当前项目已被投资的金额
	 */
	private String has_invested_amount;
	/**
	 * 已被领导推荐
	 */
	private String suggest;
	/**
	 * 产品图片名称
	 */
	private String product_filename;
	/**
	 * 机构名称
	 */
	private String agency_name;
	/**
	 * 加息信息
	 */
	private String bonus;
	/**
	 * 产品名称
	 */
	private String product_name;
	/**
	 * 借款还款类型
	 */
	private String repayment_type_id;
	/**
	 * 是否推广
	 */
	private String is_agency;
	/**
	 * 是否推广2
	 */
	private boolean is_hot;
	/**
	 * 是否保持记录
	 */
	private String persistent;
	/**
	 * 还款方式
	 */
	private String repay_name;
	/**
	 * 借款金额
	 */
	private Integer amount = 0;
	/**
	 * 小图名称
	 */
	private String small_image_filename = "";
	/**
	 * 大图名称
	 */
	private String bid_image_filename = "";
	/**
	 * 日志借款状态
	 */
	private String status;
	/**
	 * 日志借款标题
	 */
	private String title;
	/**
	 * 日志借款有效时间
	 */
	public String invest_expire_time;
	/**
	 * 发布人
	 */
	private String user_id;
	/**
	 * 投友榜数
	 */
	private String num;
	/**
	 * 年利率
	 */
	private String apr;
	/**
	 * 第几期数
	 */
	private String no;
	/**
	 * 证件图片名称
	 */
	private String imageFilename;

	/**
	 * 审核进度
	 */
	private String loan_schedule;
	/**
	 * 理财编号
	 */
	private String order_sort;
	/**
	 * 领导推投
	 */
	private String award_scale;
	/**
	 * 产品编号
	 */
	private String product_id;
	/**
	 * 是否可用
	 */
	private boolean isEnable;
	/**
	 * 投资人数
	 */
	private String invested_user_count;
	/**
	 * Boxed, so it stays null until set and its getter can return null; getRemainInvest does not
	 * read it and uses has_invested_amount instead.
	 */
	private Integer series_has_invested_amount;

	private String is_show_agency_name;

	/**
	 * Boxed Integer with no default, unlike amount, so readers must handle null before unboxing.
	 */
	private Integer is_newbie;

	/**
	 * Null until setNewbie_rate runs; getApr never takes it into account.
	 */
	private Double newbie_rate;

	// 剩余可投金额
	public int getRemainInvest() {
		// amount is unboxed and has_invested_amount is turned into a double by AppUtils, then the
		// int cast cuts the difference toward zero. For example, amount 10000 with a parsed
		// 2500.75 gives 7499.25, returned as 7499. A negative difference is returned as is, and a
		// null amount stored by setAmount throws NullPointerException here.
		int remain = (int) (amount - AppUtils.parseDoubleOrZero(has_invested_amount));
		return remain;
	}

	public Integer getSeries_has_invested_amount() {
		return series_has_invested_amount;
	}

	public void setSeries_has_invested_amount(Integer series_has_invested_amount) {
		this.series_has_invested_amount = series_has_invested_amount;
	}

	public long getRemainTime() {
		// Returns exactly what AppUtils.parseTimeMillis yields for invest_expire_time read with
		// the pattern yyyy-MM-dd HH:mm:ss; this method subtracts nothing from it.
		return AppUtils.parseTimeMillis(invest_expire_time,
				"yyyy-MM-dd HH:mm:ss");
	}

	public void setInvest_period(String invest_period) {
		this.invest_period = invest_period;
	}

	public String getInvest_period() {
		return invest_period;
	}

	public void setInvested_user_count(String invested_user_count) {
		this.invested_user_count = invested_user_count;
	}

	public String getInvested_user_count() {
		return invested_user_count;
	}

	public String getAgency_name() {
		return agency_name;
	}

	public void setAgency_name(String agency_name) {
		this.agency_name = agency_name;
	}

	/**
	 * Unboxes the Integer field and widens it to long, so the getter and setAmount use different
	 * types, and a null amount throws NullPointerException on read.
	 */
	public long getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	public String getApr() {
		// Parses the stored text with Float.parseFloat and formats it to two decimals, so "8.5"
		// becomes "8.50" and "7" becomes "7.00"; the field itself is unchanged. A null apr throws
		// NullPointerException, and non-numeric text throws NumberFormatException. String.format
		// uses the default locale, so the decimal separator follows the device settings.
		return String.format("%.2f", Float.parseFloat(apr));
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public String getAward_scale() {
		return award_scale;
	}

	public void setAward_scale(String award_scale) {
		this.award_scale = award_scale;
	}

	public String getBid_image_filename() {
		return bid_image_filename;
	}

	public void setBid_image_filename(String bid_image_filename) {
		this.bid_image_filename = bid_image_filename;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public String getBonus_type() {
		return bonus_type;
	}

	public void setBonus_type(String bonus_type) {
		this.bonus_type = bonus_type;
	}

	public CreditLevel getCreditLevel() {
		return creditLevel;
	}

	public void setCreditLevel(CreditLevel creditLevel) {
		this.creditLevel = creditLevel;
	}

	public String getImageFilename() {
		return imageFilename;
	}

	public void setImageFilename(String imageFilename) {
		this.imageFilename = imageFilename;
	}

	public String getIsAllowOverdue() {
		return isAllowOverdue;
	}

	public void setIsAllowOverdue(String isAllowOverdue) {
		this.isAllowOverdue = isAllowOverdue;
	}

	/**
	 * The getter uses the is prefix and the setter is setEnable, so bean-style tools see this pair
	 * as a property named enable.
	 */
	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public String getLazy() {
		return lazy;
	}

	public void setLazy(String lazy) {
		this.lazy = lazy;
	}

	public String getMinAuditItems() {
		return minAuditItems;
	}

	public void setMinAuditItems(String minAuditItems) {
		this.minAuditItems = minAuditItems;
	}

	public String getMinCreditScore() {
		return minCreditScore;
	}

	public void setMinCreditScore(String minCreditScore) {
		this.minCreditScore = minCreditScore;
	}

	public String getMustItems() {
		return mustItems;
	}

	public void setMustItems(String mustItems) {
		this.mustItems = mustItems;
	}

	/**
	 * Returns the name field, which is declared further down; where a field is placed has no
	 * effect in Java.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOrder_sort() {
		return order_sort;
	}

	public void setOrder_sort(String order_sort) {
		this.order_sort = order_sort;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	private String name;

	/**
	 * Non-static inner class, so each CreditLevel needs an enclosing InvestBean and cannot be
	 * created on its own from a static context.
	 */
	public class CreditLevel {
		private String id;
		private String imageFilename;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImageFilename() {
			return imageFilename;
		}

		public void setImageFilename(String imageFilename) {
			this.imageFilename = imageFilename;
		}
	}

	public String getCredit_image_filename() {
		return credit_image_filename;
	}

	public void setCredit_image_filename(String credit_image_filename) {
		this.credit_image_filename = credit_image_filename;
	}

	public String getCredit_level_id() {
		return credit_level_id;
	}

	public void setCredit_level_id(String credit_level_id) {
		this.credit_level_id = credit_level_id;
	}

	public String getCredit_name() {
		return credit_name;
	}

	public void setCredit_name(String credit_name) {
		this.credit_name = credit_name;
	}

	public String getDayBid() {
		return dayBid;
	}

	public void setDayBid(String dayBid) {
		this.dayBid = dayBid;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getHas_invested_amount() {
		return has_invested_amount;
	}

	public void setHas_invested_amount(String has_invested_amount) {
		this.has_invested_amount = has_invested_amount;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIs_agency() {
		return is_agency;
	}

	public void setIs_agency(String is_agency) {
		this.is_agency = is_agency;
	}

	/**
	 * Unlike isEnable, this boolean getter uses the get prefix, so the matching property name is
	 * is_hot.
	 */
	public boolean getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(boolean is_hot) {
		this.is_hot = is_hot;
	}

	public String getIs_show_agency_name() {
		return is_show_agency_name;
	}

	public void setIs_show_agency_name(String is_show_agency_name) {
		this.is_show_agency_name = is_show_agency_name;
	}

	public String getLoan_schedule() {
		return loan_schedule;
	}

	public void setLoan_schedule(String loan_schedule) {
		this.loan_schedule = loan_schedule;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPersistent() {
		return persistent;
	}

	public void setPersistent(String persistent) {
		this.persistent = persistent;
	}

	public String getProduct_filename() {
		return product_filename;
	}

	public void setProduct_filename(String product_filename) {
		this.product_filename = product_filename;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getRepay_name() {
		return repay_name;
	}

	public void setRepay_name(String repay_name) {
		this.repay_name = repay_name;
	}

	/**
	 * small_image_filename and bid_image_filename start as empty strings, so their getters return
	 * "" rather than null until a setter stores something else.
	 */
	public String getSmall_image_filename() {
		return small_image_filename;
	}

	public void setSmall_image_filename(String small_image_filename) {
		this.small_image_filename = small_image_filename;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Primitive int starting at 0, so an unset rank reads as 0 and is never null.
	 */
	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getRepayment_type_id() {
		return repayment_type_id;
	}

	public void setRepayment_type_id(String repayment_type_id) {
		this.repayment_type_id = repayment_type_id;
	}

	public Integer getIs_newbie() {
		return is_newbie;
	}

	public void setIs_newbie(Integer is_newbie) {
		this.is_newbie = is_newbie;
	}

	public Double getNewbie_rate() {
		return newbie_rate;
	}

	public void setNewbie_rate(Double newbie_rate) {
		this.newbie_rate = newbie_rate;
	}

}
