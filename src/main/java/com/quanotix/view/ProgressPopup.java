/*
 * Shows a wrap-content popup with an optional message, inflated from the popup_progress layout and
 * centered in a given view. A null message hides the text view and removes the content's
 * background. A dismiss listener restores the toast animation style each time the popup closes.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * 进度提示弹出框
 * @className：ProgressPopup
 * 
 */
public class ProgressPopup extends PopupWindow {
	private View contentView;
	private TextView messageView;

	private Context context;
	private String message;

	public ProgressPopup(Context context, String message) {
		this(context, null, message);
	}

	public ProgressPopup(Context context, ViewGroup viewGroup, String msg) {
		super(context);
		this.context = context;
		this.message = msg;

		if (viewGroup != null) {
			// When viewGroup is given, it supplies layout params for inflation, but the view is
			// not attached to it.
			contentView = LayoutInflater.from(context).inflate(R.layout.popup_progress, viewGroup, false);
		} else {
			contentView = LayoutInflater.from(context).inflate(R.layout.popup_progress, null, false);
		}
		setContentView(contentView);
		setupPopup();
	}

	private void setupPopup() {
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable());
		setOutsideTouchable(false);

		messageView = (TextView) contentView.findViewById(R.id.popup_prog_textView1);
		// Without a message only the bare content is shown, with no text and no background.
		if (message == null) {
			messageView.setVisibility(View.GONE);
			contentView.setBackgroundDrawable(null);
		} else {
			messageView.setText(message);
		}

		setAnimationStyle(android.R.style.Animation_Toast);
		// 添加pop窗口关闭事件
		ProgressPopup.this.setOnDismissListener(new ProgressDismissListener(this));
	}

	/**
	 * parent must be a View, because it is cast to one; the popup is centered with no offset.
	 */
	public void showIn(ViewParent parent) {
		this.showAtLocation((View) parent, Gravity.CENTER, 0, 0);
	}
}
