/*
 * Holder for one message's detail. up, down and index place the message within the message list so
 * the screen can step to its neighbours.
 */
package com.privorix.app.bean;

import com.quanotix.utils.AppUtils;

/**
 * 消息详情
 */
public class MsgDetailBean {
	public String id;
	public String content;
	public String read_status;
	public String title;
	public String time;
	public boolean up; // 有上一条
	public boolean down; // 有下一条
	public int index; // 在列表中的位置

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** 发信时间戳，以列表中的格式展示 */
	public void setTime(String time) {
		// Stores the formatted text, not the raw timestamp, so time always holds the display form.
		this.time = AppUtils.formatTimestampString(time, "yyyy-MM-dd HH:mm:ss");
	}

	public void setUp(boolean up) {
		this.up = up;
	}

	public void setDown(boolean down) {
		this.down = down;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
