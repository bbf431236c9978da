/*
 * Money input box that draws the unit 元 in red at its right edge. When the text has more than two
 * digits after the first '.', it shows an error and posts an InvestTrimTask 2 s later, holding
 * that text and the dot position.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 自定义投资处文本框，用于控制投资金额为金融属性格式
 */
public class EditTextInvest extends EditText implements TextWatcher {

	private boolean editing = false;

	public EditTextInvest(Context context) {
		super(context);
		System.out.println("MyEdit.MyEdit(Context context) ");
		registerWatcher();
	}

	public EditTextInvest(Context context, AttributeSet attris) {
		super(context, attris);
		System.out
				.println("MyEdit.MyEdit(Context context, AttributeSet attris)");
		registerWatcher();
	}

	private void registerWatcher() {
		this.addTextChangedListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint pText = new Paint();
		pText.setAntiAlias(true);
		pText.setTextSize(30);
		pText.setColor(Color.RED);
		// With a height of 60 px, the unit is drawn at x = width - 45 with its baseline at y = (60
		// + 21) / 2 = 40.
		int x = (int) (getWidth() - 30 * 1.5), y = (int) (getHeight() + 30 * 0.7) / 2;

		canvas.drawText("元", x, y, pText);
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
			editing = true;
			int index = str.indexOf('.');
			if (index != -1) {
				// Counts the characters after the first dot: "12.345" gives 3 and raises the
				// error, while "12.34" gives 2 and does not.
				final int last = str.substring(index + 1).length();
				if (last > 2) {
					// 短暂提示
					setError("小数金额最多两位");
					postDelayed(new InvestTrimTask(this, str, index), 2000);
				}
			}
			editing = false;
		}
	}

}
