/*
 * Watches an EditText and mirrors its text, with spaces removed, into a separate hint TextView
 * grouped by the chosen mode, while showing or hiding a clear button. attach wires it up by
 * storing the field, registering this watcher and click handler, and running one pass. Each edit
 * then reruns afterTextChanged. A click on the clear button empties the field, which triggers
 * another pass that hides the hint and the button.
 */
package com.privorix.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 输入号码时在提示框中分组显示（手机号 3-4-4，身份证 6-8-4，银行卡每 4 位一组），
 * 有内容时显示清除按钮。
 */
public class CardNoFormatter implements TextWatcher, View.OnClickListener {
    public static final int MODE_PHONE = 1;
    public static final int MODE_ID_CARD = 2;
    public static final int MODE_BANK_CARD = 3;

    private final TextView hintView;
    private final ImageButton clearButton;
    private final int mode;
    private EditText editText;

    public CardNoFormatter(TextView hintView, ImageButton clearButton, int mode) {
        this.hintView = hintView;
        this.clearButton = clearButton;
        this.mode = mode;
    }

    public void attach(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
        if (clearButton != null)
            clearButton.setOnClickListener(this);
        // Run once by hand so the hint and button already match any text present before the
        // watcher was added.
        afterTextChanged(editText.getText());
    }

    /** 按模式分组，组间以空格分隔 */
    static String format(String digits, int mode) {
        int[] groups;
        switch (mode) {
            case MODE_PHONE:
                groups = new int[]{3, 4, 4};
                break;
            case MODE_ID_CARD:
                groups = new int[]{6, 8, 4};
                break;
            default:
                groups = new int[]{4};
                break;
        }
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        int g = 0;
        while (pos < digits.length()) {
            // The last group size repeats for any extra digits, and a short final group is cut at
            // the end of the string, so phone mode on 12345678901 gives 123 4567 8901 and any
            // unknown mode on 123456 gives 1234 56.
            int len = groups[Math.min(g, groups.length - 1)];
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(digits, pos, Math.min(pos + len, digits.length()));
            pos += len;
            g++;
        }
        return sb.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s == null ? "" : s.toString().replace(" ", "");
        boolean empty = TextUtils.isEmpty(text);
        if (hintView != null) {
            hintView.setVisibility(empty ? View.GONE : View.VISIBLE);
            hintView.setText(format(text, mode));
        }
        if (clearButton != null)
            clearButton.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onClick(View v) {
        if (editText != null)
            editText.setText("");
    }
}
