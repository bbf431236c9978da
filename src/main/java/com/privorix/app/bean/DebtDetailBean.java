/*
 * Carries the detail view of one debt transfer as a Serializable holder, with most fields kept as
 * strings. Its derived getters parse the string dates with AppUtils.parseTimeMillis and turn the
 * differences into whole days, remaining milliseconds, formatted dates or a minimum bid label.
 * sysTime serves as the reference time for the remaining-time getters, so it must be set before
 * they are called.
 */
package com.privorix.app.bean;

import android.util.Log;

import com.quanotix.utils.AppUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DebtDetailBean implements Serializable {
	/**
	 * Fixed so serialized copies stay readable as long as the fields keep compatible types.
	 */
	private static final long serialVersionUID = 1L;
	public String BorrowingAmount;
	public String SuccessBorrowNum;
	public String borrowFailureNum;
	public String borrowSuccessNum;
	public String creditorReason;
	public String error;
	public String hasOverdue;
	public String hasReceiveMoney;
	public String imageFilename1;
	public String imageFilename2;
	public String imageFilename3;
	public String imageFilename4;
	public String joinTimes;
	public String registrationTime;
	public String repaymentNormalNum;
	public String repaymentOverdueNum;
	public String startTime;
	public String time;
	public String debtNo;// 债权编号
	public String CBOAuditDetails;// 推荐机构信息
	public String borrowername;// 借款人，转让人
	public String corpus;// 本金
	public String Pdeadline_start_time;// 借款期限（取产品的）
	public String agencyIntroduction;// 推荐机构介绍
	/**
	 * Defaults to an empty string, unlike the other date fields, which start null.
	 */
	public String Pdeadline_end_time="";
	public String borrowerheadImg;// 转让人
	public String borrowDetails;// 借钱用途
	public String NormalRepaymentNum;// 还款正常数
	public String OverdueRepamentNum;// 逾期还款数
	public String creditRating;
	public String FinancialBidNum;// 投标成功次数
	public Double apr = 0.00;
	public String msg;
	public String attentionDebtId;// 添加关注成功后返回（没有添加成功则为-1）
	public String attentionId;// 取消关注成功后返回（没有取消成功则为-1）
	public String debtUserIdSign;
	public String creditorTitle;// 债权标题
	public double auctionBasePrice = 0.00;// 最低投标价格
	public double maxOfferPrice = 0.00;// 最高竞拍价格
	public Integer payInterestPeriod = 0;//付息期限
	public String creditorStatus;// 债权状态（转让中 竞拍中 已转让 ...）
	public String creditorid;
	public Double receiveMoney = 0.00;
	public Double remainReceiveMoney = 0.00;
	public Double transactionPrice = 0.00;// 成交金额
	public String assetsSafety;// 系数是资产安全
	public String receiveCorpus;// 待收本金，借钱还的的钱
	public String sysTime;
	public String sign;
	public String vipStatus;
	

	public String bonus;// 奖励
	public String bonusType;// 奖励类型
	public String awardScale;
	public String amount;// 成交金额

	public String principal;
	public String receiveTime;// 下个还款日
	public String borrowerId;

	public String paymentAmount;// 还款金额
	public String reimbursementAmount;// 待收金额

	public Double getIncomeMoney() {
		return remainReceiveMoney;
	}

	/**
	 * The end is parsed as a date only, so it means the start of that day, while sysTime includes
	 * the time of day; 2.5 days apart gives 2, and an end already past gives 0 rather than a
	 * negative count.
	 */
	public long getRetime() {
		long timeNow = AppUtils.parseTimeMillis(sysTime,
				"yyyy-MM-dd HH:mm:ss");
		long time = AppUtils.parseTimeMillis(Pdeadline_end_time,
				"yyyy-MM-dd");
		time = time - timeNow;
		time = time / (24 * 60 * 60 * 1000);
		return time > 0 ? time : 0;
	}

	/**
	 * 获取 转让剩余时间（毫秒）
	 * 
	 * @return
	 */
	public long getRetime2() {
		Log.i("transferEndTime", String.valueOf(transferEndTime));
		Date dateend = new Date(AppUtils.parseTimeMillis(transferEndTime,
				"yyyy-MM-dd HH:mm:ss"));
		Date date = new Date(AppUtils.parseTimeMillis(sysTime,
				"yyyy-MM-dd HH:mm:ss"));
		// Unlike getRetime this is raw milliseconds and is not clamped, so it turns negative once
		// transferEndTime has passed.
		return dateend.getTime() - date.getTime();
	}
	/**
	 * 借款期限
	 */
	public String getTimeLimit() {
		long timebegin = AppUtils.parseTimeMillis(Pdeadline_start_time,
				"yyyy-MM-dd");
		long timeend = AppUtils.parseTimeMillis(Pdeadline_end_time,
				"yyyy-MM-dd");
		Log.i("转让：产品begintime:", String.valueOf(Pdeadline_start_time));
		Log.i("转让：产品endtime:", Pdeadline_end_time);
		// Same day count as getPeriod but returned as text; a start and end 30 days apart give
		// 30天, and zero or negative spans give 0天.
		long time = timeend - timebegin;
		time = time / (24 * 60 * 60 * 1000);
		return (time > 0) ? time + "天" : "0天";
	}
	/**
	 * 借款期限
	 * 
	 * @return
	 */
	public int getPeriod() {
		long timeBegin = AppUtils.parseTimeMillis(Pdeadline_start_time,
				"yyyy-MM-dd");
		long timeEnd = AppUtils.parseTimeMillis(Pdeadline_end_time,
				"yyyy-MM-dd");

		long time = timeEnd - timeBegin;
		time = time / (24 * 60 * 60 * 1000);
		
		return (time > 0) ? (int)time  : 0 ;
	}

	/**
	 * 起息日期
	 * 
	 * @return
	 */
	public String getStartRateTime() {
		// Parses the start with the full date-time pattern and prints only the date part.
		Date date = new Date(AppUtils.parseTimeMillis(Pdeadline_start_time,
				"yyyy-MM-dd HH:mm:ss"));
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
		return time.format(date.getTime());
	}

	// 转让结束时间
	public String transferEndTime;

	public String getEndTime() {
		Date date = new Date(AppUtils.parseTimeMillis(transferEndTime,
				"yyyy-MM-dd HH:mm:ss"));
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd ");
		return time.format(date.getTime());
	}

	/**
	 * 获取转让中的最底交易价格
	 * 
	 * @return
	 */
	public String getMinTransctionPrice() {
		// Takes the larger of the highest offer and the base price and adds one; the double
		// addition happens before string concatenation, so 100.0 becomes 101.0元.
		return maxOfferPrice > auctionBasePrice ? (maxOfferPrice + 1 + "元")
				: (auctionBasePrice + 1 + "元");
	}

	public void setMaxOfferPrice(double maxOfferPrice) {
		this.maxOfferPrice = maxOfferPrice;
	}

	public void setAuctionBasePrice(double auctionBasePrice) {
		this.auctionBasePrice = auctionBasePrice;
	}

}
