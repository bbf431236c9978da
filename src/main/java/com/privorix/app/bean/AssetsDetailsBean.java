/*
 * Turns server data for one asset into the display strings of a detail screen, mostly by appending
 * units (元, 天, %) and reformatting dates to yyyy.MM.dd. Simple setters take single values, while
 * the setAssign*, setAlreadyAssign and setAuction* methods each unpack one JSONObject and call the
 * simple setters in turn. Order matters: beginTime and endTime must hold dotted dates before
 * setDeadline reads them back to count days. Remaining-term values are computed against the
 * current clock, so they depend on when the methods run.
 */
package com.privorix.app.bean;

import android.util.Log;

import com.quanotix.utils.AppUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资产--各类型列表的详情封装类
 * */
public class AssetsDetailsBean {

	public String borrowTitle; // 标题
	public String annualRate; // 年利率
	public String deadline; // 期限
	public String investAmount; // 投资金额
	public String transactionPrice; // 交易金额

	public String beginTime; // 开始时间
	public String endTime; // 结束时间
	public String endTimeString;
	public String remainTime; // 剩余时间
	public String investTime; // 投资时间
	public String offerPrice; // 报价总额
	public String transfer_price; // 转让价格
	public String succTime; // 成功时间
	public String failTime; // 失败时间

	public String assignClose; // 挂牌截止
	/**
	 * Default text kept when setAuditTime or setNewAuditTime receives null or an empty string.
	 */
	public String auditTime = "募集期届满次日"; // 审核时间
	public String remainTerm; // 剩余期限 已过期
	public String max_price; // 最高应得额
	public String isNewbie;
	public String newbieRate;
	public String auctionEndTime;

	/**
	 * Appends the newbie bonus to the already formatted annualRate, so it must run after
	 * setAnnualRate and only once; with annualRate "8%" and newbieRate "1.50" the result is
	 * "8%+1.5%". Only an isNewbie of "1", in any case, triggers it.
	 */
	public void setAnnualRateAgin() {
		if (isNewbie != null && isNewbie.equalsIgnoreCase("1")) {
			String str = "+"
					+ new DecimalFormat("0.##").format(Double
							.valueOf(newbieRate)) + "%";
			annualRate = annualRate + str;
		}
	}

	public void setIsNewbie(String isNewbie) {
		this.isNewbie = isNewbie;
	}

	public void setNewbieRate(String newbieRate) {
		this.newbieRate = newbieRate;
	}

	public String getIsNewbie() {
		return isNewbie;
	}

	public String getNewbieRate() {
		return newbieRate;
	}

	public String getTransactionPrice() {
		return transactionPrice;
	}

	public void setTransactionPrice(String transactionPrice) {
		this.transactionPrice = transactionPrice + "元";
	}

	public String getOfferPrice() {
		return offerPrice;
	}

	public void setOfferPrice(String offerPrice) {
		this.offerPrice = offerPrice + "元";
	}

	public String getSuccTime() {
		return succTime;
	}

	public void setSuccTime(String succTime) {
		this.succTime = succTime;
	}

	public String getAuditTime() {
		return auditTime;
	}

	public void setAuditTime(String auditTime) {
		if (auditTime == null)
			return;
		// Keeps the first ten characters and swaps dashes for dots, turning a yyyy-MM-dd HH:mm:ss
		// value into yyyy.MM.dd; shorter input throws StringIndexOutOfBoundsException.
		// setRemainTime, setBeginTime, setEndTime and setInvestTime use the same conversion.
		if (!"".equals(auditTime))
			this.auditTime = auditTime.substring(0, 10).replace("-", ".");
	}

	public String getFailTime() {
		return failTime;
	}

	public void setFailTime(String failTime) {
		this.failTime = failTime;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime.substring(0, 10).replace("-", ".");
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime.substring(0, 10).replace("-", ".");
	}

	public String getEndTimeString() {
		return endTimeString;
	}

	public void setEndTimeString(String endTimeString) {
		this.endTimeString = endTimeString;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public String getAnnualRate() {
		return annualRate;
	}

	public void setAnnualRate(String annualRate) {
		// Pattern "0.##" keeps at most two decimals and drops trailing zeros, so "8.50" becomes
		// "8.5%" and "12" becomes "12%"; an empty or non-numeric rate throws NumberFormatException
		// to the caller.
		this.annualRate = new DecimalFormat("0.##").format(Double
				.valueOf(annualRate)) + "%";
	}

	/**
	 * Requires beginTime and endTime in yyyy.MM.dd form; the dots are turned back into dashes for
	 * parsing, and the whole-day difference replaces the range, so the 1st to the 31st of one
	 * month gives 30天. Any failure, including null fields, leaves the "begin~end" text.
	 */
	public void setDeadline() {
		this.deadline = beginTime + "~" + endTime;
		Date d1 = new Date();
		Date d2 = new Date();
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Log.i("我的资产--产品列表--开始时间", beginTime);
			Log.i("我的资产--产品列表--结束时间", endTime);
			d1 = sdf.parse(beginTime.replace(".", "-"));
			d2 = sdf.parse(endTime.replace(".", "-"));
			// 把日期转换为数字
			long tl1 = d1.getTime();
			long tl2 = d2.getTime();
			int one_day = 24 * 60 * 60 * 1000;
			// Integer division truncates, so a partial day is dropped; the subtraction is done in
			// long, and one_day (86,400,000) fits in an int, so nothing overflows.
			long time = (tl2 - tl1) / (one_day);
			Log.i("我的资产--qixian", time + "");
			this.deadline = time + "天";
		} catch (Exception e) {
			this.deadline = beginTime + "~" + endTime;
			e.printStackTrace();
		}
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime.substring(0, 10).replace("-", ".");
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount + "元";
	}

	public String getInvestTime() {
		return investTime;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime.substring(0, 10).replace("-", ".");
	}

	public String getRemainTerm() {

		return remainTerm;
	}

	/**
	 * Reads endTime.time from the object as epoch milliseconds and rounds the time left to the
	 * nearest day: 36 hours left gives 1.5, shown as 2天, and zero or negative gives 已过期. A missing
	 * endTime object or an empty time string throws.
	 */
	public void setRemainTerm(JSONObject object) {
		// 毫秒
		long now2 = Long.valueOf(object.optJSONObject("endTime").optString(
				"time"));
		long now1 = new Date().getTime();
		long now = now2 - now1;
		if (now <= 0) {
			this.remainTerm = "已过期";
		} else {
			Double d = now / (24.0 * 60 * 60 * 1000);
			this.remainTerm = Math.round(d) + "天";
		}
	}

	public String getTransfer_price() {
		return transfer_price;
	}

	public void setTransfer_price(String transfer_price) {
		this.transfer_price = transfer_price + "元";
	}

	public String getAssignClose() {
		return assignClose;
	}

	// "yyyy-MM-dd HH:mm:ss"
	public void setAssignClose(JSONObject object) {
		try {
			// Keeps the first 19 characters, the length of yyyy-MM-dd HH:mm:ss; a missing key ends
			// up as an empty string via the catch, but a shorter value throws
			// StringIndexOutOfBoundsException, which is not caught.
			this.assignClose = object.getString("bidRemainTime").substring(0,
					19);

		} catch (JSONException e) {
			e.printStackTrace();
			this.assignClose = "";
		}
	}

	public String getMax_price() {
		return max_price;
	}

	public void setMax_price(String max_price) {
		this.max_price = max_price + "元";
	}

	/**
	 * 重新定义审核时间
	 * @param auditTime
	 */
	public void setNewAuditTime(String auditTime) {
		if (auditTime == null)
			return;
		if (!"".equals(auditTime)) {
			// Adds 48 hours (172,800,000 ms, within int range before it is widened to long), so
			// the audit date shown is two days after the given instant; auditTime must be decimal
			// epoch milliseconds or Long.valueOf throws.
			this.auditTime = AppUtils.formatTimestampString(""+(Long.valueOf(auditTime)+48*60*60*1000),
					"yyyy.MM.dd");
		}
	}

	//债权转让相关数据--start ===================
	/**
	 * 分离设置数据 债权转让里面的
	 * @param object
	 */
	public void setAssignData(JSONObject object) {
		setBorrowTitle(object.optString("title"));
		setAnnualRate(object.optString("apr"));

		// Start and end arrive as epoch-millisecond objects and are formatted straight to
		// yyyy.MM.dd, bypassing the substring step of setBeginTime and setEndTime, so setDeadline
		// below can parse them.
		beginTime = AppUtils
				.formatTimestampString(
						object.optJSONObject("startTime").optString("time"),
						"yyyy.MM.dd");
		endTime = AppUtils.formatTimestampString(
				object.optJSONObject("endTime").optString("time"),
				"yyyy.MM.dd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// If bidTime does not parse, auditTime keeps its previous value and the rest of the
			// method still runs.
			long time = sdf.parse(object.optString("bidTime")).getTime();
			setNewAuditTime("" + time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		setDeadline();

		setAssignClose(object);
		setRemainTerm(object);

	}
	/**
	 * For a failed transfer the remaining term is rounded to whole days and only a negative result
	 * counts as expired, so 10 hours past BendTime rounds -0.42 to 0 and shows 0天, unlike
	 * setRemainTerm.
	 */
	public void setAssignFailedData(JSONObject object) {
		setBeginTime(object.optString("BstratTime"));
		setEndTime(object.optString("BendTime"));
		setDeadline();

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// 毫秒
			long now1 = sdf.parse(object.optString("BendTime")).getTime();
			long now2 = new Date().getTime();
			long now = now1 - now2;
			Double d = now / (24.0 * 60 * 60 * 1000);
			long re = Math.round(d);
			this.remainTerm = re<0?"已过期":re + "天";

			// Shares the try with the BendTime parse, so a bad BendTime also skips setting the
			// audit date from approvedTime.
			long time = sdf.parse(object.optString("approvedTime")).getTime();
			setNewAuditTime("" + time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		setTransfer_price(object.optString("transferPrice"));
		setMax_price(object.optString("interestSum"));

	}
	public void setAlreadyAssign(JSONObject object) {
		setBorrowTitle(object.optString("title"));
		setAnnualRate(object.optString("apr"));
		// setDeadline reads the beginTime and endTime already on this object, since this method
		// does not set them.
		setDeadline();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			long time = sdf.parse(object.optString("start_time")).getTime();
			// The audit date is start_time plus 48 hours, formatted as yyyy.MM.dd.
			auditTime = AppUtils.formatTimestampString(""+(time+48*60*60*1000),
					"yyyy.MM.dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		setTransfer_price(object.optString("transferPrice"));
		setSuccTime(object.optString("time"));

	}
	public void setAuctionSucc(JSONObject object) {
		setBorrowTitle(object.optString("title"));
		setAnnualRate(object.optString("apr"));
		setDeadline();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			long time = sdf.parse(object.optString("start_time")).getTime();
			auditTime = AppUtils.formatTimestampString(""+(time+48*60*60*1000),
					"yyyy.MM.dd");
		} catch (ParseException e) {
			e.printStackTrace();
		}

		setInvestAmount(object.optString("collectBid"));
		setInvestTime(object.optString("successTransferTime"));
	}
	public void setAuctioningData(JSONObject object) {
		setBorrowTitle(object.optString("title"));
		setAnnualRate(object.optString("apr"));
		setDeadline();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {// 毫秒
			long now1 = sdf.parse(object.optString("endTime")).getTime();
			long now2 = new Date().getTime();
			long now = now1 - now2;
			Double d = now / (24.0 * 60 * 60 * 1000);
			long re = Math.round(d);
			this.remainTerm = re<0?"已过期":re + "天";
			
			long time = sdf.parse(object.optString("start_time")).getTime();

			// Here the audit date is start_time itself, without the 48-hour offset used in
			// setAlreadyAssign and setAuctionSucc.
			auditTime = AppUtils.formatTimestampString("" + time, "yyyy.MM.dd");
			
			// 竞拍结束时间
			long auctionEndTimeLong = sdf.parse(object.optString("transfer_end_time")).getTime();
			Log.i("竞拍时间", ""+auctionEndTimeLong/1000);
			// A failure parsing endTime or start_time skips this step too, leaving auctionEndTime
			// unchanged.
			auctionEndTime = AppUtils.formatDay(auctionEndTimeLong);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		setTransfer_price(object.optString("transferBP"));
	}
	
	/**
	 * Uses setBeginTime and setEndTime, so both deadline values need at least ten characters; the
	 * start value also sets the audit date, and succTime swaps every dash in transactionTime for a
	 * dot, keeping any time part.
	 */
	public void setAuctionEnd(JSONObject object) {
		setBorrowTitle(object.optString("creditorTitl"));
		setAnnualRate(object.optString("apr"));
		
		//设置开始时间
		setBeginTime(object.optString("Pdeadline_start_time"));
		//设置审核时间
		setAuditTime(object.optString("Pdeadline_start_time"));
		// 设置结束时间
		setEndTime(object.optString("Pdeadline_end_time"));
		//设置期限
		setDeadline();


		// 设置转让价格
		setTransfer_price(object.optString("auctionBasePrice"));
		// 设置成功竞拍时间
		setSuccTime(object.optString("transactionTime").replace("-", "."));
	}
	
	//债权转让相关数据--end ===================

}
