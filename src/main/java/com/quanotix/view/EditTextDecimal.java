package com.quanotix.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextDecimal extends EditText implements TextWatcher{
	private boolean editing = false;
	private Runnable trimTask;
	public EditTextDecimal(Context context) {
		super(context);
		registerWatcher();
	}
	public EditTextDecimal(Context context, AttributeSet attris) {
		super(context, attris);
		registerWatcher();
	}

	private void registerWatcher() {
		this.addTextChangedListener(this);
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (editing) {
		} else {
			final String str = s.toString();
			// A newer edit cancels a trim that is still waiting.
			removeCallbacks(trimTask);
			// The flag only guards against re-entry during this call. The trim itself runs later.
			editing = true;
			int index = str.indexOf('.');
			if (index != -1) {
				// Counts every character after the first '.'. For example, "12.345" gives 3.
				final int last = str.substring(index + 1).length();
				if (last > 2) {
					// 短暂提示
					setError("小数金额最多两位");
					// Shows the error at once and runs DecimalTrimTask 2 s later with the text and
					// the dot index as they are now, unless the text changes before then.
					postDelayed(trimTask = new DecimalTrimTask(this, str, index), 2000);
				}
			}
			editing = false;
		}
	}
}
