/*
 * Holds one row of the asset product list, formatting amounts as they are set and translating a
 * pair of status codes into display text through a lookup table. setStatus joins an int and a
 * string code into one key, so setStatus(2, "1") looks up "21" and yields 转让中, and flag keeps that
 * joined key.
 */
package com.privorix.app.bean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的资产--产品列表 的bean
 * */
public class AssetsMainBean {
	public String title; // 标题
	public String id; // id 是investDebt 详情用到的id
	public String bid_id; // 投资bid_id,收回本金用的
	public String timeStr; // 时间
	public String invest_id; // 投资Id 详情用到的id
	public String invest_amount; // 投资金额
	public String sign; // 标识
	public String earnings; // 收益

	public String transfers_id;
	public String sign2;
	public String status;
	/**
	 * Pattern "#.##" shows at most two decimals with no trailing zeros: "1000.50" gives "1000.5"
	 * and "3" gives "3".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.##");

	public String bid_status;
	public String transfer_status = "";
	/**
	 * Static, so every instance reads the same table; each constructor call replaces it with a
	 * fresh map holding the same entries.
	 */
	public static Map<String, String> map;

	public String getTransfers_id() {
		return transfers_id;
	}

	public void setTransfers_id(String transfers_id) {
		this.transfers_id = transfers_id;
	}

	public AssetsMainBean() {
		map = new HashMap<String, String>();
		map.put("00", "未生息");
		map.put("01", "未生息");
		map.put("02", "未生息");
		map.put("03", "未生息");
		map.put("04", "生息中");
		map.put("05", "已结清");

		// Negative second codes arrive as strings such as "-1", so setStatus(0, "-1") builds the
		// key "0-1".
		map.put("0-1", "失败");
		map.put("0-2", "失败");
		map.put("0-3", "失败");
		map.put("0-4", "失败");
		map.put("0-5", "失败");

		map.put("10", "未生息");
		map.put("11", "生息中");
		map.put("12", "未生息");
		map.put("13", "未生息");

		map.put("1-1", "竞拍失败");
		map.put("14", "已结清");

		map.put("20", "生息中");
		map.put("21", "转让中");
		map.put("22", "转让中");
		map.put("23", "已转让");
		map.put("24", "转让中");

		map.put("2-1", "生息中");
		map.put("2-2", "生息中");
		map.put("2-3", "生息中");
		map.put("2-4", "生息中");
		map.put("2-5", "生息中");
		map.put("2-6", "生息中");
	}

	public String getBid_status() {
		return bid_status;
	}

	public void setBid_status(String status) {
		this.bid_status = status;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public void setTimeStr(JSONObject object) {
		this.timeStr = object.optJSONObject("time").optString("time");
	}

	public String getInvest_id() {
		return invest_id;
	}

	public void setInvest_id(String invest_id) {
		// A null or empty argument copies id instead, so setId must be called first or invest_id
		// becomes null.
		if (invest_id == null || "".equals(invest_id)) {
			this.invest_id = id;
		} else {
			this.invest_id = invest_id;
		}
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBid_id() {
		return bid_id;
	}

	public void setBid_id(String bid_id) {
		this.bid_id = bid_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setInvest_amount(String invest_amount) {
		// Null or empty input leaves invest_amount unchanged rather than formatting it.
		if (invest_amount != null && !invest_amount.equals("")) {
			Double d = Double.valueOf(invest_amount);
			this.invest_amount = decimalFormat.format(d);
		}

	}

	public void setEarnings(String earnings) {
		// Unlike setInvest_amount there is no empty check; null throws NullPointerException and
		// non-numeric text throws NumberFormatException.
		Double d = Double.valueOf(earnings);
		this.earnings = decimalFormat.format(d);
	}

	public String flag;

	public String getStatus() {
		return status;
	}

	public void setStatus(int status, String status1) {
		// A key absent from the table stores null here, while flag still keeps the joined key.
		this.status = map.get(status + status1);

		flag = status + status1;
	}

	public String getTransfer_status() {
		return transfer_status;
	}

	public void setTransfer_status(String transfer_status) {
		this.transfer_status = transfer_status;
	}

}
