/*
 * Holds one system message and builds its display fields from the raw content and timestamp.
 * getData fills name, showTime, simpleTime and desContent from content and newTime, so it must run
 * after both are set. The bean is Parcelable and Serializable. The parcel carries the nine string
 * fields in one fixed order, but not the selection flag.
 */
package com.privorix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanotix.utils.AppUtils;

import java.io.Serializable;

public class SysMessageBean implements Parcelable, Serializable {

	private static final long serialVersionUID = -1595092702448703857L;

	/** 消息Id */
	public String id;
	/** 消息状态标记 */
	private String read_status;
	/** 消息内容(简介) */
	private String content;
	/** 消息标题 */
	public String title;
	/** 发信时间戳 */
	public String newTime;

	public String name;
	/** 用于展示的发信时间字符串(格式为一般标准格式) */
	public String showTime;
	/** 用于展示的发信时间字符串(格式为简便格式) */
	public String simpleTime;
	/** 用于展示的消息内容(在详情页展示) */
	public String desContent;

	/**
	 * 在消息展示页面有被选中状态
	 */
	private boolean inSelected = false;

	public SysMessageBean() {
	}

	public SysMessageBean(Parcel in) {
		readFromParcel(in);
	}

	public SysMessageBean(String id, String read_status, String content,
			String title, String newTime, String name, String showTime,
			String simpleTime, String desContent) {
		this.id = id;
		this.read_status = read_status;
		this.content = content;
		this.title = title;
		this.newTime = newTime;
		this.name = name;
		this.showTime = showTime;
		this.simpleTime = simpleTime;
		this.desContent = desContent;
	}

	// 整理数据，生成所需的字段

	public void getData() {
		// Each derived field is recomputed and overwrites whatever a setter or the parcel stored
		// earlier.
		name = getName();
		showTime = getShowTime();
		simpleTime = getSimpleTime();
		desContent = getDetails();
	}

	// name
	public String getName() {
		String name = "";
		// Takes content up to and including the first ASCII colon, so "系统:您好" gives "系统:". With no
		// such colon, even when only a full-width colon appears, the default greeting is used. A
		// null content throws NullPointerException.
		int index = content.indexOf(":");
		if (index == -1) {
			name = "尊敬的用户";
		} else {
			name = content.substring(0, index + 1);
		}

		return name;
	}

	// desContent
	public String getDetails() {
		return content;
	}

	// showTime
	public String getShowTime() {
		// Both time getters pass the raw newTime to AppUtils and differ only in the output
		// pattern.
		return AppUtils.formatTimestampString(newTime, "yyyy-MM-dd HH:mm:ss");
	}

	// simpleTime
	public String getSimpleTime() {
		return AppUtils.formatTimestampString(newTime, "yyyy年MM月dd日");
	}

	/**
	 * 获取消息读状态，未获取状态时默认为未读
	 */
	public String getRead_status() {
		// Writes the default back into the field, so the first read also changes what
		// writeToParcel later sends.
		if (read_status == null || read_status.equals("")) {
			read_status = "未读";
		}
		return read_status;
	}

	public void setRead_status(String read_status) {
		this.read_status = read_status;
	}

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return if the message is selected
	 */
	public boolean isInSelected() {
		return inSelected;
	}

	/**
	 * @param inSelected
	 *            set message select mode
	 */
	public void setInSelected(boolean inSelected) {
		this.inSelected = inSelected;
	}

	public String getDesContent() {
		return desContent;
	}

	public void setDesContent(String desContent) {
		this.desContent = desContent;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public void setSimpleTime(String simpleTime) {
		this.simpleTime = simpleTime;
	}

	public void setNewTime(String newTime) {
		this.newTime = newTime;
	}

	public String getNewTime() {
		return this.newTime;
	}

	public int describeContents() {
		return 0;
	}

	public void readFromParcel(Parcel source) {
		// Reads the nine strings in the same order writeToParcel writes them. If either method's
		// order changes, the other must change to match, or the fields land in the wrong slots.
		setId(source.readString());
		setRead_status(source.readString());
		setContent(source.readString());
		setTitle(source.readString());
		setNewTime(source.readString());
		setName(source.readString());
		setShowTime(source.readString());
		setSimpleTime(source.readString());
		setDesContent(source.readString());

	}

	public void writeToParcel(Parcel dest, int flags) {
		// inSelected is not written, so a bean rebuilt from a parcel starts unselected.
		dest.writeString(id);
		dest.writeString(read_status);
		dest.writeString(content);
		dest.writeString(title);
		dest.writeString(newTime);
		dest.writeString(name);
		dest.writeString(showTime);
		dest.writeString(simpleTime);
		dest.writeString(desContent);

	}

	public static Parcelable.Creator<SysMessageBean> CREATOR = new Parcelable.Creator<SysMessageBean>() {
		public SysMessageBean[] newArray(int size) {
			return new SysMessageBean[size];
		}

		public SysMessageBean createFromParcel(Parcel source) {
			return new SysMessageBean(source);
		}
	};

}
