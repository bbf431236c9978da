/*
 * Carries one row of an asset record list (title, invested amount, earnings and a status code, all
 * as strings) together with a static table that turns status code strings into Chinese display
 * labels. Each constructor rebuilds that table, so it is null until the first instance is made and
 * is shared by all instances afterwards.
 */
package com.privorix.app.bean;

import java.util.HashMap;
import java.util.Map;

public class AssetsRecordsBean {
	public String title;
	public String invest_amount ;
	public String earnings;
	
	/**
	 * Replaced with a new HashMap on every construction; the entries are the same each time, so
	 * code still holding an older reference sees the same labels.
	 */
	public static Map<String, String> map;

	
	public AssetsRecordsBean()
	{
		map = new HashMap<String, String>();
		map.put("00", "正常");
		map.put("02", "购买中");
		map.put("03", "购买中");
		map.put("04", "生息中");
		map.put("05", "已结清");
		map.put("0-2", "失败");
		map.put("0-3", "失败");
		map.put("0-4", "失败");
		map.put("0-5", "失败");
		map.put("10", "正常");
		map.put("11", "生息中");
		map.put("12", "竞拍中");
		map.put("13", "竞拍中");
		map.put("1-1", "竞拍失败");
		map.put("20", "--");
		map.put("21", "转让中");
		map.put("22", "转让中");
		map.put("23", "已转让");
		map.put("24", "转让中");
		map.put("2-1", "转让失败");
		map.put("2-2", "转让失败");
		map.put("2-3", "转让失败");
		map.put("2-5", "转让失败");
		map.put("2-6", "转让失败");

	}
	public AssetsRecordsBean(int id,String title,String invest_amount,String earnings,String statu)
	{
		map = new HashMap<String, String>();
		map.put("00", "正常");
		map.put("02", "购买中");
		map.put("03", "购买中");
		map.put("04", "生息中");
		map.put("05", "已结清");
		map.put("0-2", "失败");
		map.put("0-3", "失败");
		map.put("0-4", "失败");
		map.put("0-5", "失败");
		map.put("10", "正常");
		map.put("11", "生息中");
		map.put("12", "竞拍中");
		map.put("13", "竞拍中");
		map.put("1-1", "竞拍失败");
		map.put("20", "--");
		map.put("21", "转让中");
		map.put("22", "转让中");
		map.put("23", "已转让");
		map.put("24", "转让中");
		map.put("2-1", "转让失败");
		map.put("2-2", "转让失败");
		map.put("2-3", "转让失败");
		map.put("2-5", "转让失败");
		map.put("2-6", "转让失败");
		this.title = title;
		this.invest_amount = invest_amount;
		this.earnings = earnings;
		this.statu = statu;
	}
	public String statu;
}
