/*
 * Adapter for system messages with an optional selection mode. Each row shows the title, the
 * content as HTML, an unread dot and, in selection mode, a checkbox. The check state is stored on
 * each SysMessageBean, so selectAll, getSelectedIds and the checkboxes all work from the beans
 * rather than the views. setReadStatus and removeMessages find messages by id compared as text,
 * and neither calls notifyDataSetChanged, so the caller must refresh the list.
 */
package com.privorix.app.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privorix.app.bean.SysMessageBean;
import com.privorix.wyxt.R;
import com.quanotix.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class SysMessageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/*
	 * 系统信息
	 */
	private List<SysMessageBean> messages = new ArrayList<SysMessageBean>();
	/*
	 * 当次状态
	 */
	private boolean selectionMode = false;


	public Object getItem(int position) {
		return getMessage(position);
	}

	public SysMessageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public SysMessageAdapter(Context context, List<SysMessageBean> messages) {
		this.messages = messages;
		inflater = LayoutInflater.from(context);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public int getCount() {
		return messages.size();
	}

	public SysMessageBean getMessage(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return Long.valueOf(messages.get(position).getId());
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_msg, null);
		}

		SysMessageBean msg = messages.get(position);

		View v_unread = ViewHolder.findViewCached(convertView, R.id.unread);
		// The dot shows only when the read status equals "未读", the same string that setReadStatus
		// writes for unread.
		v_unread.setVisibility(msg.getRead_status().equals("未读") ? View.VISIBLE
				: View.GONE);

		CheckBox chk = (CheckBox) ViewHolder.findViewCached(convertView,
				R.id.chk_flag);
		RelativeLayout container = (RelativeLayout) ViewHolder.findViewCached(
				convertView, R.id.cb_ly);
		TextView title = (TextView) ViewHolder.findViewCached(convertView,
				R.id.tv_title);
		TextView content = (TextView) ViewHolder.findViewCached(convertView,
				R.id.content);

		title.setText(msg.getTitle());
		content.setText(Html.fromHtml(msg.getContent()));
		container.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
		// The old listener is removed before setChecked. Otherwise a recycled row's listener would
		// write this row's state into the message the row showed before.
		chk.setOnCheckedChangeListener(null);
		chk.setChecked(msg.isInSelected());
		chk.setOnCheckedChangeListener(new SysMessageCheckListener(this,msg));

		return convertView;
	}

	public void setMessages(List<SysMessageBean> ms) {
		// Clears the held list and refills it from ms, so the list returned by getMessages stays
		// the same object.
		clearMessages();
		messages.addAll(ms);
		notifyDataSetChanged();
	}

	public List<SysMessageBean> getMessages() {
		return messages;
	}

	public void clearMessages() {
		messages.clear();
	}

	public void setSelectionMode(boolean mode) {
		selectionMode = mode;
		notifyDataSetChanged();
	}

	/**
	 * 获取选中的ID
	 * 
	 */
	public String getSelectedIds() {
		StringBuilder sb = new StringBuilder("");
		for (SysMessageBean msg : messages) {
			if (msg.isInSelected()) {
				sb.append(msg.getId() + ",");
			}
		}
		// Drops the trailing comma: selected ids 3 and 7 give "3,7", and with nothing selected the
		// result is empty.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		Log.d("", sb.toString() + " ******");
		return sb.toString();
	}

	public void setReadStatus(boolean read, String... ids) {
		String status = read ? "已读" : "未读";
		for (String id : ids) {
			ListIterator<SysMessageBean> it = messages.listIterator();
			while (it.hasNext()) {
				SysMessageBean msg = it.next();
				// The bean id is turned into text with +"" before comparing, and every message in
				// the list with a matching id is updated.
				if (id.equals(msg.getId() + ""))
					msg.setRead_status(status);
			}
		}
	}

	/**
	 * 将数据干掉
	 * 
	 * @param ids
	 */
	public void removeMessages(String[] ids) {
		for (String id : ids) {
			ListIterator<SysMessageBean> it = messages.listIterator();
			while (it.hasNext()) {
				SysMessageBean msg = it.next();
				// Removes every message with a matching id through the iterator, so the walk does
				// not throw ConcurrentModificationException.
				if (id.equals(msg.getId() + ""))
					it.remove();
			}
		}
	}

	public void selectAll(boolean b) {
		for (SysMessageBean msg : messages) {
			msg.setInSelected(b);
		}
		notifyDataSetChanged();
	}

}
