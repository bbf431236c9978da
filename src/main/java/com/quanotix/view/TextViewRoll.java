/*
 * Scrolls one line of text horizontally back and forth when it is wider than the view. Setting
 * text measures it. The first time the measured width changes and exceeds the view width, the view
 * posts itself as a Runnable. Each run moves the scroll offset one step and reposts itself,
 * pausing two seconds at either end. Once the left edge has been reached more than maxRepeatCount
 * times, the cycle stops until startScrolling or restartFromStart is called.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;

public class TextViewRoll extends TextView implements Runnable {
	private final String logTag = "TextViewRoll";

	/** 初始偏移量，0为靠边框 */
	private static final int ZERO_OFFSET = 0;
	/** 字符串开始的位置 */
	int scrollOffset = ZERO_OFFSET;
	/** 是否暂停滚动 */
	private boolean paused = false;
	Handler handler = new RollScrollHandler(this);

	private int scrollStep = 1; // 移动步长，单位 px
	private int scrollDelay = 20; // 移动延迟，单位 ms
	// 当前字符串长度
	private int textWidth;

	// 上次text长度
	private int lastTextWidth;

	private boolean marqueeStarted;

	private int maxRepeatCount = 50;

	private boolean scrollingBack = false;

	private int repeatCount;

	private Timer timer;

	// 获取字符串的实际长度
	private void getTextWidth() {
		Paint paint = this.getPaint();
		// Measures the whole string with the view's paint; the rest runs only when this width
		// differs from the last one measured.
		textWidth = (int) paint.measureText(this.getText().toString());

		if (lastTextWidth == textWidth)
			return;
		lastTextWidth = textWidth;

		// Overflow in pixels: text 400 wide in a 300 px view gives 100 and starts the scroll.
		// Before layout getWidth is 0, so any non-empty text counts as overflowing.
		int jian = textWidth - this.getWidth();

		if (jian > 0) {
			// marqueeStarted is only ever set to true, so only the first overflow posts the
			// runnable.
			if (marqueeStarted)
				return;
			removeCallbacks(this);
			this.post(this);
			marqueeStarted = true;
		}

		Log.w(logTag, "getTextWidth() 减= " + jian);
		Log.w(logTag, "getTextWidth() textWidth= " + textWidth
				+ " , this.width= " + this.getWidth());
	}

	public TextViewRoll(Context context) {
		super(context);
		Log.i(logTag, "MarqueeText(context) ");
	}

	public TextViewRoll(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.i(logTag, "MarqueeText(context, attrs) ");
	}

	public TextViewRoll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Log.i(logTag, "MarqueeText(context, attrs, defStyle) ");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		Log.i(logTag, "onFocusChanged(focused, direction, previouslyFocusedRect) ");
	}

	@Override
	public boolean isFocused() {
		// Reports focusability in place of actual focus, so a focusable view acts as focused for
		// the marquee.
		return super.isFocusable();
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// Every text change re-measures and may start scrolling.
		this.getTextWidth();
	}

	@Override
	public void run() {
		// Moves the offset one step in the current direction; a step of 1 every 20 ms is about 50
		// px per second.
		scrollOffset = scrollingBack ? (scrollOffset - scrollStep)
				: (scrollOffset + scrollStep);

		// Any timer from a previous right-end pause is cancelled on every step.
		if (timer != null)
			timer.cancel();
		this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		this.scrollTo(scrollOffset, 0);

		// A block that break can leave early; each branch decides how, or whether, the next run is
		// posted.
		do {
			// While paused, no further run is posted, so scrolling stops at the current offset.
			if (paused)
				break;

			// The right end counts as reached once scroll x is at least 5 px past the overflow,
			// for example 105 or more for an overflow of 100.
			if ((this.getScrollX() - 5) >= (textWidth - this.getWidth())) {
				scrollingBack = true;
				timer = new Timer();
				timer.schedule(new RollScrollTask(this), 5, 5);
				this.removeCallbacks(this);
				postDelayed(this, 2000);
				break;
			} else if (this.getScrollX() <= 0) {
				repeatCount++;
				scrollingBack = false;
				// Counts arrivals at the left edge; once the count exceeds 50 it resets and no run
				// is posted.
				if (repeatCount > maxRepeatCount) {
					repeatCount = 0;
					removeCallbacks(this);
					break;
				}
				this.removeCallbacks(this);
				postDelayed(this, 2000);
				break;
			}

			postDelayed(this, scrollDelay);
		} while (false);
	}

	/** 开始跑马灯 从头开始 */
	public void startScrolling() {
		paused = false;
		// Removing a pending run before posting keeps a single chain of runs active.
		this.removeCallbacks(this);
		this.post(this);
	}

	/** 暂停跑马灯 */
	public void pause() {
		paused = true;
	}

	/** 从头开始设置 */
	public void restartFromStart() {
		// Only the offset is reset; scrollingBack and repeatCount keep their values.
		scrollOffset = ZERO_OFFSET;
		startScrolling();
	}

}
