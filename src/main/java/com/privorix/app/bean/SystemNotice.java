/*
 * Turns the server's notice array into SystemNotice objects. buildList returns an empty list for a
 * null array, copies the img, title, content and time of each entry, and gets "" for any missing
 * field. getFormatTime shortens the stored time for display.
 */
package com.privorix.app.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统公告
 */
public class SystemNotice {
	private String img; // 图片地址
	private String title; // 标题
	private String content; // 内容
	private String time; // 发布时间

	/** 把服务器返回的公告数组转为列表，数组为空时返回空列表 */
	public static List<SystemNotice> buildList(JSONArray array) {
		List<SystemNotice> list = new ArrayList<SystemNotice>();
		if (array == null)
			return list;
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			SystemNotice notice = new SystemNotice();
			// optString gives "" for a missing key, so none of these fields is null after
			// buildList.
			notice.img = item.optString("img");
			notice.title = item.optString("title");
			notice.content = item.optString("content");
			notice.time = item.optString("time");
			list.add(notice);
		}
		return list;
	}

	public String getImg() {
		return img;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	/** 显示用的发布时间，只取日期与时分，例如 "2016-05-01 10:20:30" 为 "2016-05-01 10:20" */
	public String getFormatTime() {
		// Strings of 16 characters or fewer, including "", are returned unchanged.
		return time.length() > 16 ? time.substring(0, 16) : time;
	}
}
