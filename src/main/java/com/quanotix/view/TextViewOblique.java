/*
 * Draws its text along a diagonal path from top-left toward bottom-right instead of using the
 * normal TextView layout. Text, size, colour and a direction value come from styled attributes or
 * setters and are kept in the view's own field and TextPaint. The setText variants store the
 * String and blank the superclass text, so only the custom drawing shows. onMeasure sizes the view
 * from the text bounds, and onDraw builds the path from the current width and height.
 */
package com.quanotix.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import com.privorix.wyxt.R2;

public class TextViewOblique extends TextView {
	static final int DEFAULT_TEXT_SIZE = 15;
	static final int DEFAULT_COLOR = 0xff000000;
	private TextPaint textPaint;
	Rect textBounds = new Rect();
	private String text;
	private int direction;

	/* The initialize methods */

	public TextViewOblique(Context context) {
		super(context);
		initPaint();
	}

	public TextViewOblique(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
		// Attribute positions are 0 text, 1 colour, 2 size and 3 direction.
		TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.verticaltextview);

		String text = a.getString(0);
		if (text != null) {
			this.text = text.toString();// 文本
		}
		// Size in pixels; a non-positive value keeps the default of 15.
		int textSize = a.getDimensionPixelOffset(2, DEFAULT_TEXT_SIZE);// 字体大小
		if (textSize > 0) {
			textPaint.setTextSize(textSize);
		}
		textPaint.setColor(a.getColor(1, DEFAULT_COLOR));// 设置颜色
		direction = a.getInt(3, 0);
		a.recycle();

		requestLayout();
		invalidate();
	}

	private final void initPaint() {
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(DEFAULT_TEXT_SIZE);
		textPaint.setColor(DEFAULT_COLOR);
		// Centre alignment places the text's midpoint at the middle of the path's length.
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/* Set View 's properties */

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The superclass gets an empty string so it draws nothing, and the real text goes to the
		// field through the String overload.
		super.setText("", type);// Hold the Spanned content, but remove what it shows
		// A null becomes an empty string.
		setText(text == null ? "" : text.toString());
	}

	public void setText(String text) {
		this.text = text;
		requestLayout();
		invalidate();
	}

	@Override
	public String getText() {
		return this.text;
	}

	public void setTextSize(int size) {
		textPaint.setTextSize(size);
		requestLayout();
		invalidate();
	}

	@Override
	public void setTextColor(int color) {
		textPaint.setColor(color);
		invalidate();
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 * called by the layout.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The text must be non-null here; its bounds are measured with the current paint.
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		// measureHeight receives the width spec and sizes from the text height, and measureWidth
		// the reverse, so unconstrained the view is text-height wide and text-width tall.
		setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
	}

	private int measureHeight(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		// EXACTLY keeps the given size; AT_MOST caps the text measure at the limit (text height 20
		// under AT_MOST 15 gives 15); UNSPECIFIED uses the text measure as is.
		if (mode != MeasureSpec.EXACTLY) {// not EXACTLY: default to the text's height
			int childHeight = textBounds.height();
			size = (mode == MeasureSpec.AT_MOST) ? Math.min(childHeight, size) : childHeight;
		}
		return size;
	}

	private int measureWidth(int measureSpec) {
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);
		if (mode != MeasureSpec.EXACTLY) {// not EXACTLY: default to the text's width
			int childWidth = textBounds.width();
			size = (mode == MeasureSpec.AT_MOST) ? Math.min(childWidth, size) : childWidth;
		}
		return size;
	}

	private float getDensity() {
		// The context must be an Activity, or this cast throws.
		final WindowManager wm = ((Activity) getContext()).getWindowManager();
		final Display d = wm.getDefaultDisplay();
		final DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);
		float density = dm.density;
		float width=dm.widthPixels;
		float height=dm.heightPixels;
		return density;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division: width 170 gives an off of 10, so the path runs from (10, -10) to (180,
		// height - 10), starting above the view and ending past its right edge.
		float off = getWidth() / 17;
		float X = getWidth() + off;
		float Y = getHeight() - off;
		Path mPath = new Path();
		mPath.moveTo(off, -off);
		mPath.lineTo(X, Y);// 沿对角线绘制文字
		// Text is drawn with no offset along or away from the path.
		canvas.drawTextOnPath(text, mPath, 0, 0, textPaint);
	}
}
