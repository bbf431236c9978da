/*
 * Holds one listed debt transfer, all fields as strings, and derives two time checks from them:
 * whether bidding has ended against a given server time, and a remaining-days label measured
 * against the device clock.
 */
package com.privorix.app.bean;

import com.quanotix.utils.AppUtils;

import java.util.Date;

import org.json.JSONObject;

public class DebtBean {
	public String id;
	public String title;
	public String product_name;// 产品名称
	public String product_image_filename;// 产品图片名称
	public String start_time;
	public String debt_amount;
	public String product_id;
	public String user_id;
	public String end_time;
	public String bid_amount;// 投标金额
	public String apr;// 年利率
	public String period;// 标期限
	public String max_price;// 最高价格
	public String credit_level_id;// 认证等级
	public String status;// 状态
	public String is_quality_debt;// 分类
	public String credit_image_filename;// 债权认证图片
	public String bid_image_filename;// 标认证图片
	public String join_times;// 参与人次
	public String persistent;
	public String entityId;// 数据库id
	public String pdeadline_end_time;// 时间
	public String small_image_filename;
	public String transfer_price;//转让价格
	public String transfer_reason;//转让原因
	

	/**
	 * 判断债权竞拍是否结束
	 * 
	 * @param sysTime
	 * @return
	 */
	public boolean isTimeOut(String sysTime) {
		boolean flag = false;
		Date dateEnd = new Date(AppUtils.parseTimeMillis(end_time,"yyyy-MM-dd HH:mm:ss"));
		Date date = new Date(AppUtils.parseTimeMillis(sysTime,"yyyy-MM-dd HH:mm:ss"));
		long newRetime = dateEnd.getTime() - date.getTime();
		// Equal times count as ended: an end_time and sysTime of the same second give 0 and return
		// true.
		if (newRetime <= 0) {
			flag = true;
		}
		return flag;
	}

	public String getReTime() {
		String retime = "已到期";
		try {
			// pdeadline_end_time must be JSON object text with a millisecond "time" field; any
			// parse failure is printed and leaves the 已到期 label.
			JSONObject json = new JSONObject(pdeadline_end_time);
			long end = json.getLong("time");
			long now = System.currentTimeMillis();

			long time = end - now;
			if (time > 0) {
				// Integer division floors to whole days, so 36 hours left shows 剩余1天 and anything
				// under a day shows 剩余0天.
				retime = "剩余" + time / (24 * 60 * 60 * 1000) + "天";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retime;
	}
}
