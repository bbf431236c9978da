/*
 * Draws one outlined dot per page of a ViewPager, plus a filled dot that slides between them as
 * the pager scrolls. setViewPager subscribes to page changes. onPageScrolled and onPageSelected
 * update currentPage and pageOffset and invalidate, and onDraw places everything from those two
 * values. For an AutoLoopViewPager the count and positions come from its real pages, so the loop
 * copies get no dots.
 */
package com.quanotix.pagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager的圆点指示器：每页一个空心圆，当前页的圆填满，随滑动移动
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private static final int PAGE_COLOR = 0x00000000;
	private static final int FILL_COLOR = 0xFFFFFFFF;
	private static final int STROKE_COLOR = 0xFFDDDDDD;

	private final Paint pageFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager viewPager;
	private int currentPage;
	private float pageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// All sizes derive from density: the radius is 3 dp and the outline 1 dp wide.
		radius = 3 * density;
		pageFillPaint.setStyle(Paint.Style.FILL);
		pageFillPaint.setColor(PAGE_COLOR);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(STROKE_COLOR);
		strokePaint.setStrokeWidth(density);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(FILL_COLOR);
	}

	public void setViewPager(ViewPager view) {
		if (viewPager == view) {
			return;
		}
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
		viewPager = view;
		// view must be non-null.
		viewPager.addOnPageChangeListener(this);
		currentPage = toRealPosition(viewPager.getCurrentItem());
		pageOffset = 0;
		requestLayout();
		invalidate();
	}

	/** 页数，循环ViewPager只算真实页 */
	private int getPageCount() {
		if (viewPager instanceof AutoLoopViewPager) {
			return ((AutoLoopViewPager) viewPager).getRealCount();
		}
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	private int toRealPosition(int position) {
		if (viewPager instanceof AutoLoopViewPager) {
			return ((AutoLoopViewPager) viewPager).toRealPosition(position);
		}
		return position;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Clamps in case the adapter shrank after the last page event.
		if (currentPage >= count) {
			currentPage = count - 1;
		}
		float spacing = radius * 3;
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		// 居中：第一个圆的圆心
		float left = getPaddingLeft() + (width - (count - 1) * spacing - 2 * radius) / 2.0f + radius;
		float cy = getPaddingTop() + radius + (getHeight() - getPaddingTop() - getPaddingBottom() - 2 * radius) / 2.0f;
		// Shrinking by half the stroke width keeps the outline inside the nominal radius.
		float pageRadius = radius - strokePaint.getStrokeWidth() / 2.0f;
		for (int i = 0; i < count; i++) {
			float cx = left + i * spacing;
			canvas.drawCircle(cx, cy, pageRadius, pageFillPaint);
			canvas.drawCircle(cx, cy, pageRadius, strokePaint);
		}
		// 从末页滑回首页时不越过最后一个圆
		float position = currentPage == count - 1 ? currentPage : currentPage + pageOffset;
		canvas.drawCircle(left + position * spacing, cy, radius, fillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// Desired width is count dots of diameter 2r plus count - 1 gaps of r, plus 1 for
		// truncation, so three dots at r = 3 need 25 px plus padding; resolveSize then applies the
		// parent's limits.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + (count - 1) * radius + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Positions are mapped to real pages, and the offset is the fraction of the way to the
		// next page that onDraw adds.
		currentPage = toRealPosition(position);
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = toRealPosition(position);
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// 位置只由onPageScrolled、onPageSelected更新
	}
}
