/*
 * Holds one row of the received entrusted-management-fee list and converts raw server values into
 * display text inside the setters, so each getter returns the converted form rather than the raw
 * value.
 */
package com.privorix.app.bean;

import com.quanotix.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资产--已收委托管理费里面的List封装类
 * */
public class AssetsCommissionBean {

	public String name;
	public String title;
	public String time;
	public String days;
	public String interest;
	public String status;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		try {
			// The argument is a JSON object string whose "time" member goes to
			// AppUtils.formatTimestampString with pattern yyyy.MM.dd; on malformed JSON the stack
			// trace is printed and time keeps its previous value.
			JSONObject object = new JSONObject(time);
			this.time = AppUtils.formatTimestampString(
					object.optString("time"), "yyyy.MM.dd");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days + "天";
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest + "";
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		// Only the exact string "-1" gives 未收; every other value, null included, gives 已收.
		this.status = "-1".equals(status) ? "未收" : "已收";
	}
}
