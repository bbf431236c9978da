/*
 * Holds the detail view of one loan product, mostly as public fields set from outside, and is
 * Serializable with a fixed serialVersionUID. Helper methods turn period, periodUnit and
 * payInterestPeriod into a label or a day count, subtract the invested amount from the borrow
 * amount, and cut beginTime and endTime to their first ten characters. The numeric fields these
 * helpers read start at 0 or -1, so the period and amount helpers return values before any data is
 * set.
 */
package com.privorix.app.bean;

import android.util.Log;

import java.io.Serializable;

public class ProductDetailBean implements Serializable {
	private static final long serialVersionUID = 2656735602108984101L;
	/**
	 * 产品特点
	 */
	public String productCharacteristic;
	/**
	 * 风险保障
	 */
	public String assetsSafety;
	/**
	 * 产品详情
	 */
	public String borrowDetails;
	/**
	 * 风控审核
	 */
	public String CBOAuditDetails;
	/**
	 * rateLabel年利率
	 */
	public Double annualRate = 0.0;
	/**
	 * deadlineLabel借款期限
	 */
	public String deadline;
	/**
	 * borrowTypeLabel借款类型
	 * 1抵押标2抵押标3采购标
	 */
	public String borrowtype;
	/**
	 * borrowTitle借款标题
	 */
	public String borrowTitle;
	/**
	 * repaymentTypeLabel还款方式
	 * 1按日还款到期还本付息
	 */
	public String paymentType;
	/**
	 * borrowAmountLabel借款金额
	 */
	public Double borrowAmount = 0.0;
	/**
	 * hasBuyNumberOfPeopleLabel已购买人数
	 * borrowerCountLabe
	 */
	public String hasBuyNumberOfPeople;
	/**
	 * BorrowingAmountLabel    BorrowingAmount   hasInvestedAmount    已筹金额
	 */
	public Double BorrowingAmount = 0.0;
	/**
	 * getRemainInvest subtracts this from borrowAmount; BorrowingAmount is not used there, despite
	 * sharing the label above.
	 */
	public Double hasInvestedAmount = 0.0;
	/**
	 * remainTimeLabel 剩余时间   endTime 结束sysTime 当前
	 */
	public String remainTime;
	/**
	 * beginTimeLabele 筹标时间
	 * beginTime
	 */
	public String beginTime;
	/**
	 * borrowStatusLabel 筹标状态
	 */
	public String borrowStatus;
	/**
	 * paymentTime 付款时间
	 */
	public String paymentTime;
	public String paymentMode;
	public String paymentAmount;
	/**
	 * Starts at 0; no method in this class reads or sets it.
	 */
	public Integer error = 0;
	/**
	 * 代偿借款金额
	 */
	public String reimbursementAmount;

	/**
	 * Private with accessors, unlike most fields here, and null until setSeriesHasInvestedAmount
	 * runs.
	 */
	private Integer seriesHasInvestedAmount;
	/**
	 * 最小投资金额
	 */
	public Integer minInvestAmount = 0;

	public Integer getSeriesHasInvestedAmount() {
		return seriesHasInvestedAmount;
	}

	public Integer getMinInvestAmount() {
		return minInvestAmount;
	}

	public void setMinInvestAmount(Integer minInvestAmount) {
		this.minInvestAmount = minInvestAmount;
	}

	public void setSeriesHasInvestedAmount(Integer seriesHasInvestedAmount) {
		this.seriesHasInvestedAmount = seriesHasInvestedAmount;
	}

	/**
	 * 获取队列的结束日期
	 */
	public String schedules;
	/**
	 * 最大投资金额
	 */
	public Double newbieMaxInvest;

	public Double getNewbieMaxInvest() {
		return newbieMaxInvest;
	}

	public void setNewbieMaxInvest(Double newbieMaxInvest) {
		this.newbieMaxInvest = newbieMaxInvest;
	}

	/**
	 * 是否是新手
	 */
	public Integer isNewbie;

	public Integer getIsNewbie() {
		return isNewbie;
	}

	public void setIsNewbie(Integer isNewbie) {
		this.isNewbie = isNewbie;
	}

	/**
	 * 新手专享利率
	 */
	public Double newbieRate;

	public Double getNewbieRate() {
		return newbieRate;
	}

	public void setNewbieRate(Double newbieRate) {
		this.newbieRate = newbieRate;
	}

	// period期限
	public Integer period = 0;
	// payInterestPeriod付息周期:0按365天计年,其他按360天计年
	public Integer payInterestPeriod = -1;
	// periodUnit期限单位:-1年0月其他天
	public Integer periodUnit = 0;

	// 剩余可投金额
	public int getRemainInvest() {
		// Both Doubles are unboxed and the int cast truncates the difference: 50000.0 minus
		// 12345.6 is 37654.4, returned as 37654.
		int remain = (int) (borrowAmount - hasInvestedAmount);
		return remain;
	}

	public String getDeadline() {
		// periodUnit -1 means years and 0 means months, and any other value is read as days. So
		// period 3 with unit 0 gives "3个月", and with unit 2 gives "3天".
		if (periodUnit == -1) {
			return this.period + "年";// 年
		} else if (periodUnit == 0) {
			return this.period + "个月";// 月
		} else {
			return this.period + "天";// 天
		}
	}

	public int getDeadlineDay() {
		// 判断付息周期
		int startDay;
		// payInterestPeriod 0 picks a 365-day year; every other value, including the default -1,
		// picks 360.
		if (payInterestPeriod == 0) {
			startDay = 365;
		} else {
			startDay = 360;
		}
		// 判断期限单位
		int days;
		if (periodUnit == -1) {
			days = startDay * period;
			return days;
		} else if (periodUnit == 0) {
			// Months count as 30 days, so period 6 gives 180. Years give startDay times period, so
			// 2 years at the default 360 give 720.
			days = period * 30;// 月
			return days;
		} else {
			return period;
		}
	}

	public String getTimeLimit() {
		// Always appends the day suffix and logs it, whatever periodUnit holds.
		Log.i("period", this.period + "天");
		return this.period + "天";// 天
	}

	// 预期收益时间
	public String getIncomeTime() {
		// Takes the first ten characters, so beginTime must be non-null and at least ten
		// characters long, or substring throws.
		return this.beginTime.substring(0, 10);
	}

	public String getEndTiem() {
		return this.endTime.substring(0, 10);
	}

	/**
	 * 1非抵押标2优质贷3普通贷4新手贷5抵押标6担保标7企业贷8活动标9机构贷
	 */
	public String isQuality;
	/**
	 * 图片1
	 */
	public String imageFilename1;
	/**
	 * 图片2
	 */
	public String imageFilename2;
	/**
	 * 图片3
	 */
	public String imageFilename3;
	/**
	 * 图片4
	 */
	public String imageFilename4;
	public String no;
	/**
	 * 投资期限
	 */
	public String investPeriod;
	/**
	 * 注册时间
	 */
	public String registrationTime;
	/**
	 * 正常还款的笔数
	 */
	public String repaymentNormalNum;
	/**
	 * 逾期还款的笔数
	 */
	public String repaymentOverdueNum;
	/**
	 * 成功借款的笔数
	 */
	public String borrowSuccessNum;
	/**
	 * 流标笔数
	 */
	public String borrowFailureNum;
	/**
	 * 理财笔数
	 */
	public String FinancialBidNum;
	/**
	 * 担保机构简介
	 */
	public String agencyIntroduction;
	/**
	 * 分润比
	 */
	public String awardScale;
	/**
	 * 加息类型:0全部1部分
	 */
	public String bonusType;
	/**
	 * 加息比例
	 */
	public String bonus;
	/**
	 * 信用等级
	 */
	public String creditRating;
	/**
	 * 借款人
	 */
	public String borrowername;
	public String borrowerheadImg;
	/**
	 * 正常还款的笔数
	 */
	public String NormalRepaymentNum;
	/**
	 * 逾期还款的笔数
	 */
	public String OverdueRepamentNum;
	/**
	 * 成功投标
	 */
	public String SuccessBorrowNum;
	/**
	 * 系统时间
	 */
	public String time;
	/**
	 * 借款人ID
	 */
	public String borrowerId;
	public String borrowid;
	/**
	 * 期号
	 */
	public String bidIdSign;
	/**
	 * 加密
	 */
	public String bidUserIdSign;
	/**
	 * 关联
	 */
	public String associates;
	/**
	 * 目的
	 */
	public String purpose;
	/**
	 * 是否收藏1、收藏0不收藏
	 */
	public String attentionId;
	/**
	 * 收藏的标id
	 */
	public String attentionBidId;
	/**
	 * VIP状态1:是VIP0:非VIP
	 */
	public String vipStatus;
	public String sysTime;
	/**
	 * getEndTiem reads this and needs the same ten-character minimum as getIncomeTime.
	 */
	public String endTime;
}
