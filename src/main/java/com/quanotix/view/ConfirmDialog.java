/*
 * A dialog with a title, a message and confirm and cancel buttons, built from a fixed layout.
 * configure() sets the content view, fills the texts and binds the buttons, and both show methods
 * call it before Dialog.show(). The confirm button also gets a ConfirmTouchListener, which
 * dismisses the dialog 500 ms after the finger lifts, while the cancel button dismisses at once
 * through CancelClickListener.
 */
package com.quanotix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * 自定义对话框
 *
 */
public class ConfirmDialog extends Dialog {
	/**
	 * Kept as a field because ConfirmTouchListener posts its delayed dismiss through this view's
	 * handler.
	 */
	TextView messageView;

	public ConfirmDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
	}

	public void configure(String title, String message, View.OnClickListener listener,
			String confirmText) {
		
		this.setContentView(R.layout.window_dialog);

		TextView titleView = (TextView) findViewById(R.id.windowDialog_tv_title);
		messageView = (TextView) findViewById(R.id.windowDialog_tv_msg);
		Button confirmButton = (Button) findViewById(R.id.windowDialog_btn_confirm);
		Button cancelButton = (Button) findViewById(R.id.windowDialog_btn_cancel);

		// A null title falls back to a fixed default title, and a null confirmText falls back to a
		// fixed default label below.
		titleView.setText(title == null ? "温馨提示!" : title);
		messageView.setText(message);
		// With no listener the cancel button is hidden, leaving only the confirm button, which
		// still dismisses the dialog through its touch listener.
		if (listener == null) {
			cancelButton.setVisibility(View.GONE);
		} else {
			confirmButton.setText(confirmText == null ? "确定" : confirmText);
			confirmButton.setOnClickListener(listener);
			
		}
		bindButtons(listener, confirmButton, cancelButton);
	}

	public void showWithButtons(String title, String message,
			View.OnClickListener listener, String confirmText) {
		configure(title, message, listener, confirmText);
		this.show();
	}

	public void showMessage(String message) {
		configure(null, message, null, null);
		this.show();
	}
	
	private void bindButtons(View.OnClickListener listener, Button confirmButton,
			Button cancelButton) {
		confirmButton.setOnTouchListener(new ConfirmTouchListener(this));
		confirmButton.setOnClickListener(listener);

		cancelButton.setOnClickListener(new CancelClickListener(this));
	}


}
