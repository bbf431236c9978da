/*
 * Confirm/cancel dialog built from an optional title, message and button labels. All newInstance
 * overloads lead into the six-argument form, which sets fields directly. onCreateView then fills
 * or hides each part of the layout depending on whether its text is empty. It wires the right
 * button to a ConfirmClickListener and the left button to a DialogCancelListener, and both receive
 * this dialog. The caller's listeners are kept in package-visible fields that classes in this
 * package can read.
 */
package com.privorix.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privorix.wyxt.R;

/**
 * A common dialog with double button:confirm and cancel!
 */
public class AppCommonDialog extends NoTitleBarDialogFragment {
    private CharSequence title;
    private CharSequence message;
    private CharSequence confirmText;
    private CharSequence cancelText;
    View.OnClickListener confirmListener;
    View.OnClickListener cancelListener;
    
    public static AppCommonDialog newInstance(final CharSequence message,
            final View.OnClickListener confirmListener,final View.OnClickListener cancelListener) {
        // No title: onCreateView then hides both the title view and its divider.
        return newInstance(null, message, confirmListener, cancelListener);
    }
    
    public static AppCommonDialog newInstance(final CharSequence title, final CharSequence message,
            final View.OnClickListener confirmListener,final View.OnClickListener cancelListener) {
        // Null button labels leave the layout's default button texts in place.
        return newInstance(title, message,null,null,confirmListener,cancelListener);
    }
    
    public static AppCommonDialog newInstance(final CharSequence title,
            final CharSequence message,
            final CharSequence confirmText,
            final CharSequence cancelText,
            final View.OnClickListener confirmListener,
            final View.OnClickListener cancelListener) {
        // Values go into fields, not into the arguments bundle, so they exist only on this
        // instance.
        AppCommonDialog dialog = new AppCommonDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.confirmText = confirmText;
        dialog.cancelText = cancelText;
        dialog.setConfirmListener(confirmListener);
        dialog.setCancelListener(cancelListener);
        return dialog;
    }
    
    public void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
    
    public void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogRoot = inflater.inflate(R.layout.dialog_commen, null);
        TextView titleView = (TextView) dialogRoot.findViewById(R.id.tv_dialogTitle);
        TextView tipsView = (TextView) dialogRoot.findViewById(R.id.tv_dialogMessage);
        Button rightButton = (Button) dialogRoot.findViewById(R.id.btn_right);
        Button leftButton = (Button) dialogRoot.findViewById(R.id.btn_left);
        // TextUtils.isEmpty treats null and zero length the same way, so either one hides the
        // title row and its divider.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }else {
            titleView.setVisibility(View.GONE);
            dialogRoot.findViewById(R.id.dialog_title_divider).setVisibility(View.GONE);
        }
        // An empty message keeps whatever text the layout defines.
        if(!TextUtils.isEmpty(message)) {
            tipsView.setText(message);
        }
        if(!TextUtils.isEmpty(cancelText)) {
            leftButton.setText(cancelText);
        }
        if(!TextUtils.isEmpty(confirmText)) {
            rightButton.setText(confirmText);
        }
        // The right button is confirm and the left is cancel. The listener objects receive the
        // dialog itself rather than the caller's listeners, which may be null.
        rightButton.setOnClickListener(new ConfirmClickListener(this));
        leftButton.setOnClickListener(new DialogCancelListener(this));
        return dialogRoot;
    }
}
