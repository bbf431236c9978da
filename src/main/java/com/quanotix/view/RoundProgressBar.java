/*
 * Draws a circular progress indicator made of a background ring, an optional centred percentage
 * label and a progress arc. The arc is a stroked ring segment or a filled pie wedge, depending on
 * style. The constructor reads colours, ring width, text size, max, style and label visibility
 * once from styled attributes. setProgress clamps the value and schedules a redraw, and onDraw
 * then recomputes all geometry from the view's width.
 */
package com.quanotix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.privorix.wyxt.R2;

/**
 * 
 * 自定义的圆形进度条
 * 
 */
@SuppressLint("DrawAllocation")
public class RoundProgressBar extends View {
	/**
	 * 最大进度
	 */
	private int max;
	/**
	 * 当前进度
	 */
	private int progress = 0;

	/**
	 * One Paint serves all three drawing passes in onDraw, so each pass resets colour, style and
	 * stroke width before it draws.
	 */
	private Paint paint = new Paint();
	/**
	 * 进度的颜色
	 */
	private int arcProgressColor;
	/**
	 * 圆环的颜色
	 */
	private int arcColor;
	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int txtColor;
	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float txtSize;
	/**
	 * 圆环的宽度
	 */
	private float arcWidth;
	/**
	 * 是否显示中间的进度
	 */
	private boolean txtIsDisplay;
	/**
	 * 设置进度的风格，实心或者空心
	 */
	private int style;
	/**
	 * 实心
	 */
	private static final int STYLE_FILL = 1;
	/**
	 * 空心
	 */
	private static final int STYLE_STROKE = 0;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public RoundProgressBar(Context context,
			AttributeSet attributeSet, int arrIndex) {
		super(context, attributeSet, arrIndex);
		// Attributes are read by position, indices 0 to 7, and a default applies when one is
		// absent; for example max falls back to 100 and style to 0 (stroke).
		TypedArray mArray = context.obtainStyledAttributes(attributeSet,
				R2.Styleable.RoundProgressBar);
		arcColor = mArray.getColor(0, Color.RED);
		arcProgressColor = mArray.getColor(1, Color.RED);
		txtColor = mArray.getColor(3, Color.BLUE);
		arcWidth = mArray.getDimension(2, 2f);
		txtSize = mArray.getDimension(4, 20f);
		max = mArray.getInteger(5, 100);
		style = mArray.getInt(7, 0);
		txtIsDisplay = mArray.getBoolean(6, true);
		// The TypedArray is recycled here, and nothing is read from it afterwards.
		mArray.recycle();
	}

	public float getArcWidth() {
		return arcWidth;
	}

	public void setArcWidth(float arcWidth) {
		this.arcWidth = arcWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Geometry uses only the width, so the ring fits a square view; with width 200 and
		// arcWidth 2, centre is 100 and radius is (int)(100 - 1) = 99.
		int centre = getWidth() / 2;
		int radius = (int) (centre - arcWidth / 2);
		/** 画圆弧，背景圆环 */
		paint.setColor(arcColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(arcWidth);
		paint.setAntiAlias(true);// 消除锯齿
		// RectF 是一个专门存储图形浮点类型的类
		RectF firOval = new RectF(centre - radius + 4, centre - radius + 4,
				centre + radius - 4, centre + radius - 4);
		// firOval is inset 4 px and fouOval 2 px inside the radius; the background ring and the
		// filled wedge use firOval, and the stroked progress arc uses fouOval.
		RectF fouOval = new RectF(centre - radius + 2, centre - radius + 2,
				centre + radius - 2, centre + radius - 2);
		canvas.drawArc(firOval, 0, 360, false, paint);
		paint.setStrokeWidth(0.0f);
		paint.setColor(txtColor);
		paint.setTextSize(txtSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		// The integer percentage truncates, so progress 1 of 3 gives 33; a max of 0 yields 0
		// instead of dividing by zero.
		int percent = this.max == 0 ? 0 : (int) ((float) this.progress / (float) this.max * 100);
		float textWidth = paint.measureText(percent + "%");
		if (txtIsDisplay) {
			paint.setStyle(Paint.Style.FILL);
			// The label starts half its measured width left of centre, and its baseline sits half
			// the text size below centre to approximate vertical centring.
			canvas.drawText(percent + "%", centre - textWidth / 2, centre + txtSize / 2, paint);
		}
		// The progress arc is stroked 2 px wider than the background ring so that it covers the
		// ring.
		paint.setStrokeWidth(arcWidth + 2f);
		paint.setColor(arcProgressColor);
		switch (style) {
		case 0:
			paint.setStyle((Paint.Style.STROKE));
			// The sweep uses integer math and multiplies before dividing, so progress 25 of max
			// 100 gives 360*25/100 = 90 degrees, starting at 0 degrees (3 o'clock) and running
			// clockwise.
			canvas.drawArc(fouOval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// The wedge is drawn from the centre (useCenter true) and is skipped entirely at zero
			// progress or zero max.
			if (progress != 0 && max != 0) {
				canvas.drawArc(firOval, 0, 360 * progress / max, true, paint);// 画圆弧
			}
			break;
		default:
			break;
		}

	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		// A max of 0 is accepted; onDraw guards both the percentage and the sweep against it.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取当前进度
	 * 
	 * @return
	 */

	public synchronized int getProgress() {
		return progress;
	}

	/**
	 * 设置当前进度
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped to max, so the next check always passes and every
		// non-negative call stores the value and posts a redraw, which is allowed from any thread.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

	/**
	 * 获取圆环的颜色
	 * 
	 * @return
	 */

	public int getArcColor() {
		return arcColor;
	}

	/**
	 * 设置圆环的颜色
	 */
	public void setArcColor(int arcColor) {
		// This setter and the other style setters only store the value; the change appears on the
		// next redraw, for example after setProgress.
		this.arcColor = arcColor;
	}

	/**
	 * 获取进度环的颜色
	 * 
	 * @return
	 */
	public int getArcProgressColor() {
		return arcProgressColor;
	}

	/**
	 * 设置进度环的颜色
	 */
	public void setArcProgressColor(int arcProgressColor) {
		this.arcProgressColor = arcProgressColor;
	}

	/**
	 * 获取中间进度百分比的字符串的颜色
	 * 
	 * @return
	 */
	public int getTxtColor() {
		return txtColor;
	}

	/**
	 * 设置中间进度百分比的字符串的颜色
	 * 
	 */
	public void setTxtColor(int txtColor) {
		this.txtColor = txtColor;
	}

	/**
	 * 获取字体的发大小
	 * 
	 * @return
	 */
	public float getTxtSize() {
		return txtSize;
	}

	/**
	 * 设置字体的大小
	 * 
	 * @param txtSize
	 */
	public void setTxtSize(float txtSize) {
		this.txtSize = txtSize;
	}

	/**
	 * 获取最大进度
	 * 
	 * @return
	 */
	public int getArcMax() {
		return max;
	}

	/**
	 * 设置最大进度
	 * 
	 * @param max
	 */
	public void setArcMax(int max) {
		// Stores max directly with no range check and no redraw; the next onDraw uses it.
		this.max = max;
	}

	/**
	 * 是否显示中间的进度
	 * 
	 * @return
	 */
	public boolean isTxtIsDisplay() {
		return txtIsDisplay;
	}

	/**
	 * 设置是否显示字体
	 * 
	 * @param txtIsDisplay
	 */
	public void setTxtIsDisplay(boolean txtIsDisplay) {
		this.txtIsDisplay = txtIsDisplay;
	}

}
