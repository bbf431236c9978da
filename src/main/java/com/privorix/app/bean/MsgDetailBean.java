package com.privorix.app.bean;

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

	public void setTime(String time) {
		this.time = time;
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
