/*
 * Builds a themed dialog from a fixed layout with a message, an optional title and up to two
 * buttons. The nested Builder collects texts and DialogInterface listeners through chained
 * setters. build() then inflates the layout, fills the views and wires each button that has text
 * to a PositiveButtonListener or NegativeButtonListener. Those listeners read the Builder's
 * listener fields only when clicked. A button whose text was never set is hidden, and show() is
 * simply build() followed by Dialog.show().
 */
package com.quanotix.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.wyxt.R;

public class CommonDialog extends Dialog {

	public CommonDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CommonDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CommonDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private Context context;
		private String message;
		private String title;
		private String positiveText;
		private String negativeText;
		/**
		 * Package-private so PositiveButtonListener and NegativeButtonListener can read it at
		 * click time; a null value means a click only dismisses the dialog.
		 */
		OnClickListener positiveListener;
		OnClickListener negativeListener;
		private int theme;

		public Builder(Context context) {
			this(context, R.style.dialog_float_base);
		}

		public Builder(Context context, int theme) {
			this.context = context;
			this.theme = theme;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}


		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
			this.positiveText = (String) context.getText(positiveButtonText);
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
			this.positiveText = positiveButtonText;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeText = (String) context.getText(negativeButtonText);
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
			this.negativeText = negativeButtonText;
			this.negativeListener = listener;
			return this;
		}

		public CommonDialog build() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CommonDialog dialog = new CommonDialog(context, theme);
			View layout = inflater.inflate(R.layout.layout_common_dialog, null);
			dialog.setContentView(layout);


			TextView contentTV = (TextView) layout.findViewById(R.id.warn_content_tv);
			Button okBt = (Button) layout.findViewById(R.id.warn_sure_bt);
			Button cancelBt = (Button) layout.findViewById(R.id.warn_cancle_bt);
			// Concatenating with an empty string means an unset (null) message is shown as the
			// literal text null rather than passed as null.
			contentTV.setText(message + "");

			// isEmpty covers both null and the empty string, so in either case the layout's own
			// title text stays.
			if (!TextUtils.isEmpty(title)) {
				((TextView) layout.findViewById(R.id.dialog_title)).setText(title);
			}

			// Only null hides the button; an empty string still shows a blank button wired to the
			// listener.
			if(positiveText!=null){
				okBt.setText(positiveText);
				// The listener keeps a reference to this Builder, so a later setPositiveButton
				// call on the same Builder changes which callback runs, even after build().
				okBt.setOnClickListener(new PositiveButtonListener(this,dialog));
			} else {
				okBt.setVisibility(View.GONE);
			}

			if(negativeText!=null){
				cancelBt.setText(negativeText);
				cancelBt.setOnClickListener(new NegativeButtonListener(this, dialog));
			} else {
				cancelBt.setVisibility(View.GONE);

			}
			return dialog;
		}

		/**
		 * Each call builds a new dialog, so calling show() twice on one Builder gives two separate
		 * dialogs.
		 */
		public CommonDialog show() {
			CommonDialog dialog = build();
			dialog.show();
			return dialog;
		}

	}
}
