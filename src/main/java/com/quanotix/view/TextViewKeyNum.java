/*
 * Shows a string that rolls vertically when it is replaced. The old text scrolls down, wraps to
 * the top carrying the new text, then scrolls down until it rests at the baseline. The first
 * onDraw captures the paint and layout positions, so later size changes are not picked up.
 * setTextAndAnima drives each cycle by posting this view as a Runnable that steps textY every few
 * milliseconds.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The first draw measures the layout values, and paints currentText as well if it is already set.
 * The values are fixed once text exists.
 */
public class TextViewKeyNum extends TextView implements Runnable {
	/* out draw 's variables */
	private String pendingText;
	/* current text used in inner draw */
	private String currentText;

	/* inner draw 's variables */
	private TextPaint textPaint;
	private float textSize;
	private float digitWidth;
	private int scrollStep = 10;
	private int scrollDelay = 5;
	private int textX;
	private int textY;
	private int startY;
	private int bottomY;
	private int endY;
	private boolean wrapped;

	public TextViewKeyNum(Context context) {
		super(context);
	}

	public TextViewKeyNum(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewKeyNum(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (null != textPaint && null != currentText) {
			canvas.drawText(currentText, textX, textY, textPaint);
		} else {
			textPaint = getPaint();
			textSize = textPaint.getTextSize();
			digitWidth = textPaint.measureText("3");
			textX = (int) (getWidth() - digitWidth) / 2;
			// The resting baseline is the vertical centre shifted down by 0.35 of the text size:
			// height 100 and text size 40 give (100 + 28) / 2 = 64.
			startY = (int) (getHeight() + textSize * 0.7) / 2;
			textY = startY;
			bottomY = getHeight() - startY;
			// The text wraps after passing nearly twice the resting baseline, for example 118 when
			// startY is 64.
			endY = startY * 2 - 10;
			if (null != currentText) {
				canvas.drawText(currentText, textX, textY, textPaint);
			}
		}
	}

	public void setTextAndAnima(String text) {
		pendingText = text;
		if (currentText == null) {
			currentText = text;
			invalidate();
		} else {
			// Clears TextView's own text so only the custom-drawn string is visible.
			setText("");
			removeCallbacks(this);
			// If the roll has already wrapped, the new text replaces the incoming one at once.
			if (wrapped) {
				currentText = text;
			}
			post(this);
		}
	}

	@Override
	public void run() {
		textY += scrollStep;
		invalidate();
		if (textY > endY) {
			// On wrap, the text restarts at y 10 and the pending string takes over.
			textY = 10;
			wrapped = true;
			currentText = pendingText;
		} else if (wrapped && textY >= startY) {
			wrapped = false;
			textY = startY;
			invalidate();
			removeCallbacks(this);
			return;
		}
		postDelayed(this, scrollDelay);
	}
}
