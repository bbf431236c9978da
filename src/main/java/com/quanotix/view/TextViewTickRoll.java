/*
 * A TextView that shows countdown text and, when that text is wider than the view, scrolls it
 * sideways by drawing it itself. setText keeps the full string and measures it. If the text
 * overflows by more than 5 px, it switches to left gravity, posts this view as a Runnable and sets
 * scrolling. From then on the superclass gets an empty string and onDraw paints the kept text at
 * scrollX. run() moves scrollX between 0 and -(2 + overflowWidth), pausing 1800 ms at each end.
 * startTimer formats the remaining seconds, replaces any earlier TickHandler with a new one and
 * sends it message 0.
 */
package com.quanotix.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quanotix.utils.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 继承TextView的倒计时和计时器
 * 
 */
public class TextViewTickRoll extends TextView implements Runnable {
	private final String tag = TextViewTickRoll.class.getSimpleName();
	private TextPaint textPaint;
	private int textWidth;
	/**
	 * Pixels by which the measured text is wider than the view; run() scrolls left until scrollX
	 * reaches -(2 + overflowWidth).
	 */
	private int overflowWidth;
	private int baseline;
	private int scrollX; // 水平方向滚动偏移
	private int step = 1; // 每次滚动距离
	/**
	 * Milliseconds between scroll steps; with step 1 this is about 50 px per second.
	 */
	private int interval = 20;
	/**
	 * Once loopCount goes past this, run() stops rescheduling, which happens on the 101st return
	 * to scrollX >= 0.
	 */
	private int maxLoops = 100;
	private int loopCount;
	/**
	 * True while the text moves right, back toward its start position.
	 */
	private boolean reverse;
	protected static final int MODE_NONE = 0;
	protected String text;
	/**
	 * Whole seconds left, from integer division in startTimer: 90500 ms gives 90.
	 */
	long totalSeconds;
	Handler handler;
	/**
	 * Once true, setText hands the superclass an empty string, and onDraw paints the text instead.
	 */
	boolean scrolling;
	private boolean visible;
	private boolean stopped = false;
	/**
	 * -100 means no gravity has been captured yet, so getTextWidth leaves gravity alone until
	 * onWindowVisibilityChanged records one.
	 */
	protected int savedGravity = -100;

	public TextViewTickRoll(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TextViewTickRoll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		getViewTreeObserver().addOnGlobalLayoutListener(
				new SingleLineLayoutListener(this));
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		// The full string is kept for onDraw, because the superclass may receive an empty string
		// below.
		this.text = text.toString();
		// Measuring comes before super.setText, so if scrolling starts here, this same call
		// already passes "".
		getTextWidth();
		super.setText(scrolling ? "" : text, type);
	}

	/**
	 * 从当前时间倒计时到目标时间
	 */
	public void startCountdown(String strPattern, String targetTime,
			String setextview) {

		try {
		
			SimpleDateFormat format = new SimpleDateFormat(strPattern);
			Date currentTime = new Date();

			Date targetTm = format.parse(targetTime);
			Long startTime = currentTime.getTime();
			// On a ParseException only the stack trace is printed and no timer starts.
			startTimer(targetTm.getTime() - startTime, setextview, false);
		} catch (ParseException e) {
			e.printStackTrace();

		}
	}

	/**
	 * 按两个时间之差倒计时
	 */
	public void startCountdownBetween(String strPattern, String targetTime,
			String setextview, String interval) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(strPattern);
			Date targetTm = format.parse(targetTime);
			Date intervalTime = format.parse(interval);

			Long intervalTM = intervalTime.getTime();
			// Both strings use the same pattern, so only their difference counts: with "HH:mm:ss",
			// "10:00:00" minus "09:58:30" is 90000 ms, which becomes 90 s.
			startTimer(targetTm.getTime() - intervalTM, setextview, false);
		} catch (ParseException e) {
			e.printStackTrace();

		}
	}

	public void startTimer(long millisInFuture, String setextview, boolean day) {
		totalSeconds = millisInFuture / 1000;
		if (day) {
			setText(formatDuration(totalSeconds));
		} else {
			setText(formatClock(totalSeconds));
		}

		// The old handler's pending message 0 is dropped so two tickers never update the text at
		// once.
		if (handler != null) {
			handler.removeMessages(0);
			handler = null;
		}
		handler = new TickHandler(this, setextview, day);
		handler.sendEmptyMessage(0);

	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.GONE) {

			// The Activity is looked up through any wrapping contexts; without one, nothing stops.
			Activity act = findActivity();
			Log.debug(tag, "onWindowVisibilityChanged(isFinishing) "
					+ (act != null && act.isFinishing()));
			// When the window is only hidden, the tick messages and the scroll runnable stay
			// queued.
			if (act != null && act.isFinishing()) {
				if (handler != null) {
					handler.removeMessages(0);
				}
				removeCallbacks(this);
			}
		} else if (visibility == View.VISIBLE) {
			this.visible = true;
			// Gravity is captured only before scrolling, because getTextWidth forces LEFT while
			// scrolling and would otherwise save LEFT.
			if (!scrolling)
				this.savedGravity = getGravity();
		}
	}

	private Activity findActivity() {
		Context c = getContext();
		// Walks base contexts until it finds an Activity, returning null if the chain ends at
		// something that is not a wrapper.
		while (c instanceof ContextWrapper) {
			if (c instanceof Activity)
				return (Activity) c;
			c = ((ContextWrapper) c).getBaseContext();
		}
		return null;
	}

	public String formatDuration(long allSeconds) {

		String formattedTime = "";
		long month = 0;
		long day = allSeconds / (60 * 60 * 24);
		// More than 30 days splits into 30-day months: 2682061 s is 31 days, so 1月1天, and the 3661
		// s remainder gives 1时1分1秒. Exactly 30 days stays 30天.
		if (day > 30) {
			month = day / 30;
			day = day % 30;
		}
		// Hours come from the remainder after whole days, so they stay between 0 and 23.
		long hour = (allSeconds % (60 * 60 * 24)) / (60 * 60);
		long minute = ((allSeconds % (60 * 60 * 24)) % (60 * 60)) / 60;
		long second = ((allSeconds % (60 * 60 * 24)) % (60 * 60)) % 60;

		if (month > 0) {
			formattedTime = month + "月" + day + "天 " + hour + "时" + minute + "分"
					+ second + "秒";
		} else {
			if (day > 0) {
				formattedTime = day + "天 " + hour + "时" + minute + "分" + second
						+ "秒";
			} else {
				formattedTime = hour + "时" + minute + "分" + second + "秒";
			}
		}

		return formattedTime;

	}

	public String formatClock(long totalSeconds) {

		String formattedTime = "";

		// Hours are not capped here: 3725 s gives 1时2分5秒, and 125 s gives 2分5秒.
		long hour = totalSeconds / (60 * 60);
		long minute = (totalSeconds % (60 * 60)) / 60;
		long second = (totalSeconds % (60 * 60)) % 60;

		if (hour > 0) {
			formattedTime = hour + "时" + minute + "分" + second + "秒";
		} else {
			formattedTime = minute + "分" + second + "秒";
		}

		return formattedTime;

	}

	private void getTextWidth() {
		// Before layout the width is 0, so no scroll decision is made yet.
		if (getWidth() == 0)
			return;
		int w = (int) getPaint().measureText(text);
		// An unchanged width returns early and does not post the runnable again.
		if (this.textWidth > 0 && this.textWidth == w)
			return;
		this.textWidth = w;
		this.overflowWidth = w - getWidth();
		// Up to 5 px of overflow is tolerated without scrolling; a 320 px text in a 300 px view
		// overflows by 20.
		if (overflowWidth > 5) {
			Log.warn(tag, "getTextWidth()textWidth =" + w + ",isScrolling = "
					+ scrolling);
			setGravity(Gravity.LEFT);
			// Already scrolling, so the runnable is not restarted and the current position is
			// kept.
			if (scrolling)
				return;
			removeCallbacks(this);
			post(this);
			scrolling = true;
		} else if (savedGravity != -100) {
			setGravity(savedGravity);
		}
		Log.warn(tag, "getTextWidth() 减= " + overflowWidth);
		Log.warn(tag, "getTextWidth() textWidth= " + w + " , this.width= "
				+ getWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The first scrolling draw only sets the paint and baseline and paints nothing. For height
		// 60 and text size 30 the baseline is (60 + 21) / 2 = 40.
		if (scrolling) {
			if (textPaint != null && text != null) {
				canvas.drawText(text, scrollX, baseline, textPaint);
			} else {
				this.textPaint = getPaint();
				baseline = (int) ((getHeight() + textPaint.getTextSize() * .7) / 2);
			}
		}
	}

	@Override
	public void run() {
		if (reverse)
			scrollX += step;
		else
			scrollX -= step;
		Log.debug(tag, "run() ");
		invalidate();
		// When stopped, no further step is scheduled and the text stays where this step left it.
		if (!stopped) {
			// Reaching the start counts one loop and pauses 1800 ms; past maxLoops the count
			// resets and scrolling stops.
			if (scrollX >= 0) {
				reverse = false;
				removeCallbacks(this);
				loopCount++;
				if (loopCount > maxLoops) {
					loopCount = 0;
					stopped = true;
				} else
					postDelayed(this, 1800);
			} else if (scrollX <= -(2 + overflowWidth)) {
				reverse = true;
				removeCallbacks(this);
				postDelayed(this, 1800);

			} else {
				postDelayed(this, interval);
			}
		}
	}

	public void start() {
		stopped = false;
		// Removing the queued copy first keeps a single runnable in flight.
		removeCallbacks(this);
		post(this);
	}

	public void stop() {
		stopped = true;
	}

	public void reset() {
		// reverse and loopCount are not reset; if reverse is still true, the first step goes to 1
		// and pauses at the start.
		scrollX = 0;

		start();
	}
}
