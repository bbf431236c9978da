/*
 * Lays its children out as full-width pages side by side and scrolls through them with a
 * horizontal drag. On release, onTouchEvent picks a page from the fling speed or the nearest
 * position. scrollToPage or scrollToEdge then start a Scroller animation that computeScroll plays
 * frame by frame. currentPage is the shared state: onMeasure keeps the scroll on it and each page
 * change goes to the PageChangeListener. A tap flips interceptTouch, which decides whether
 * children see touches.
 */
package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * HorizScrollView扩展自ViewGroup，提供一个可左右滑动的画面。
 */
public class HorizScrollView extends ViewGroup {
	public interface PageChangeListener {
		public void onPageSelected(int currentPageIdx);
	}
	public interface ClickListener {
		public void onPageClick(int currentPageIdx);
	}
	
	// 当前屏幕,从0开始计数
	private int currentPage;
	private ClickListener clickListener;
	// 滚动的scroller
	private Scroller scroller;
	// 翻页的速度阈值
	private static final int SNAP_VELOCITY = 600;
	private VelocityTracker velocityTracker;
	private float lastTouchX ;
	private boolean needsLayout;
	private final String logTag = HorizScrollView
			.class.getSimpleName();
	int moveCount;
	private PageChangeListener pageChangeListener;
	private int initialPage = 0;
	/**
	 * Returned by onInterceptTouchEvent: while true every touch goes to this view, and while false
	 * children are offered touches first.
	 */
	public boolean interceptTouch = true;

	public HorizScrollView(Context context) {
		super(context);
		initScroller(context);
	}

	public HorizScrollView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initScroller(context);
	}

	public HorizScrollView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initScroller(context);
	}
	public void setOnHorizScrollViewClick(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void addView(View view) {
		// needsLayout is set only here, so the next layout gives each child the container's full
		// width.
		needsLayout = true;
		super.addView(view);
	}

	/**
	 * Handles a fling past the first or last page by wrapping to the other end, and the Scroller
	 * starts at x = 0 in both branches. With 3 pages of 400 px and scrollX -50, dx is -50 + (800 +
	 * 50) = 800, ending on the last page.
	 */
	private void scrollToEdge() {
		int currentScrollX = getScrollX();
		if (currentScrollX > 0) {// 位于最右
			scroller.startScroll(0, 0, 0, 0);
			currentPage = 0;
		} else {// 位于最左
			currentPage = getChildCount() - 1;
			int toBeginDX = currentPage * getWidth() - getScrollX();
			scroller.startScroll(0, 0, currentScrollX + toBeginDX, 0);
		}
		invalidate();

		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(currentPage);
		}
	}

	private void initScroller(Context context) {
		currentPage = initialPage;
		scroller = new Scroller(context);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (changed || needsLayout) {
			int childCount = getChildCount();
			int childLeft = 0;
			for (int i = 0; i < childCount; i++) {
				View childView = getChildAt(i);
				if (childView.getVisibility() != View.GONE) {
					int childWidth = childView.getMeasuredWidth();
					if (needsLayout)
						childWidth = getWidth();
					childView.layout(childLeft, 0, childLeft + childWidth, childView
							.getMeasuredHeight());
					childLeft += childWidth;
				}
			}
			needsLayout = false;
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the current page in view after measuring; for example, page 2 at width 400 scrolls
		// to 800.
		scrollTo(currentPage * width, 0);
	}
	public void snapToDestination() {
		final int screenWidth = getWidth();
		Log.i(logTag, "snapToDestination()" + "screenWidth= " + screenWidth);
		final int scrollX = getScrollX();
		// Rounds to the nearest page: with width 400, scrollX 650 gives (650 + 200) / 400 = 2 and
		// 550 gives 1. The width must not be zero.
		final int destScreen = (scrollX + screenWidth / 2) / screenWidth;
		Log.i(logTag, "snapToDestination() " + "scrollX= " + scrollX + ", "
				+ "destCreen=" + destScreen);
		scrollToPage(destScreen);
	}

	public void scrollToPage(int whichPage) {
		// The animation lasts one millisecond per pixel, so going from 650 to page 2 takes 150 ms.
		// If the view is already on the target, the listener is not called.
		whichPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
		if (getScrollX() != (whichPage * getWidth())) {
			final int delta = whichPage * getWidth() - getScrollX();
			scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
			currentPage = whichPage;
			invalidate();

			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(currentPage);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Log.w(logTag,
					"onInterceptTouchEvent() "+ ev.getAction());
		return interceptTouch;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		boolean   both = false;
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.i(logTag, "onTouchEvent  ACTION_DOWN");
			moveCount = 0;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			++moveCount;
			// Positive when the finger moves left, which scrolls toward later pages. canScrollBy
			// only decides whether the event is fed to the velocity tracker again.
			final int xDiffMove = (int) (lastTouchX - x);
			if (canScrollBy(xDiffMove)) {
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
				}
			}
			lastTouchX = x;
			scrollBy(xDiffMove, 0);
			break;
		case MotionEvent.ACTION_UP:
			Log.d(logTag, "onTouchEvent() ACTION_UP move="+moveCount);
			int xVelocity = 0;
			if (velocityTracker != null) {
				velocityTracker.addMovement(event);

				velocityTracker.computeCurrentVelocity(1, 0.01f);
				// Velocity in pixels per second; a positive value means the finger moved right,
				// toward the previous page.
				velocityTracker.computeCurrentVelocity(1000);
				xVelocity = (int) velocityTracker.getXVelocity();
				Log.i(logTag, "onTouchEvent() up velocityX=" + xVelocity);
			}
			if (xVelocity > SNAP_VELOCITY && currentPage > 0) {
				// Fling enough to move left
				Log.e(logTag, "snap left");
				scrollToPage(currentPage - 1);
			} else if (xVelocity < -SNAP_VELOCITY
					&& currentPage < getChildCount() - 1) {
				// Fling enough to move right
				Log.e(logTag, "snap right");
				scrollToPage(currentPage + 1);
			}  else if (Math.abs(xVelocity) > SNAP_VELOCITY) {
				scrollToEdge();
			} else {
				snapToDestination();
				if (moveCount < 4 && Math.abs(xVelocity) < 1000) {
					Log.d(logTag, "onTouchEvent() 点击");
					// Flips interceptTouch; the click listener then receives the page that
					// snapToDestination just chose.
					interceptTouch = !interceptTouch ? true :both;

					if (clickListener != null) {
						clickListener.onPageClick(currentPage);
					}
				}

			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		return true;
	}
	private boolean canScrollBy(int xDiff) {
		boolean result = true;
		if (getScrollX() <= 0 
				&& xDiff < 0) {
			result  = false;
		}
		if (getScrollX() >= (getChildCount() - 1) * getWidth() 
				&& xDiff > 0) {
			result  = false;
		}
		return result;
	}
	
	public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}
}
