/*
 * ViewPager that wraps its adapter in a LoopPagerAdapter whose first and last inner positions are
 * copies, so swiping past either end keeps going. When scrolling settles on a copy, the page
 * change listener jumps without animation to the matching real page. Auto scroll is a
 * self-reposting Runnable that advances one page per tick. It can stretch the swipe through a
 * replacement Scroller installed by reflection.
 */
package com.quanotix.pagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 循环、自动翻页的ViewPager：最后一页之后是第一页，startAutoScroll后每隔interval毫秒翻到下一页
 */
public class AutoLoopViewPager extends ViewPager {

	/** ViewPager翻页用的插值器 */
	private static final Interpolator INTERPOLATOR = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			// Ease-out curve (t - 1)^5 + 1, fast at first and slow at the end; at t = 0.5 it
			// already returns 0.96875.
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	private LoopPagerAdapter loopAdapter;
	private boolean boundaryCaching;
	private long interval = 1500;
	private double autoScrollFactor = 1.0;
	private DurationScroller scroller;
	private final Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
		}
	};

	public AutoLoopViewPager(Context context) {
		super(context);
		init(context);
	}

	public AutoLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				// 停在副本页时，不带动画跳到对应的真实页
				if (state == SCROLL_STATE_IDLE && loopAdapter != null && loopAdapter.getRealCount() > 1) {
					int current = getCurrentItem();
					if (current == 0 || current == loopAdapter.getCount() - 1) {
						setCurrentItem(loopAdapter.toInnerPosition(loopAdapter.toRealPosition(current)), false);
					}
				}
			}
		});
		// 换上可调时长的Scroller，自动翻页时放慢
		try {
			// Reads ViewPager's private mScroller by name; if that fails scroller stays null, and
			// auto scroll runs at normal speed with a delay of exactly interval.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			scroller = new DurationScroller(context);
			field.set(this, scroller);
		} catch (NoSuchFieldException e) {
			scroller = null;
		} catch (IllegalAccessException e) {
			scroller = null;
		}
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		loopAdapter = adapter == null ? null : new LoopPagerAdapter(adapter);
		if (loopAdapter != null) {
			loopAdapter.setBoundaryCaching(boundaryCaching);
		}
		super.setAdapter(loopAdapter);
		if (loopAdapter != null) {
			// Starts on the first real page rather than on a copy.
			super.setCurrentItem(loopAdapter.toInnerPosition(0), false);
		}
	}

	/**
	 * 真实首页、末页离开屏幕时不销毁，循环跳转时直接复用
	 */
	public void setBoundaryCaching(boolean boundaryCaching) {
		this.boundaryCaching = boundaryCaching;
		if (loopAdapter != null) {
			loopAdapter.setBoundaryCaching(boundaryCaching);
		}
	}

	/**
	 * 自动翻页时动画时长是平时的多少倍
	 */
	public void setAutoScrollDurationFactor(double autoScrollFactor) {
		this.autoScrollFactor = autoScrollFactor;
	}

	/**
	 * 自动翻页的间隔，毫秒
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void startAutoScroll() {
		// Removing first keeps repeated calls from starting parallel chains of ticks.
		removeCallbacks(autoScrollTask);
		postDelayed(autoScrollTask, interval);
	}

	private void scrollOnce() {
		long delay = interval;
		if (loopAdapter != null && loopAdapter.getRealCount() > 1) {
			if (scroller != null) {
				// The factor must be set before setCurrentItem starts the scroll, and is reset
				// afterwards so manual swipes keep the normal duration.
				scroller.factor = autoScrollFactor;
			}
			int current = getCurrentItem();
			if (current == loopAdapter.getCount() - 1) {
				// 还停在首页的副本上时先跳回真实首页
				current = loopAdapter.toInnerPosition(0);
				// Jumping without animation first means the animated step below always starts from
				// a real page.
				super.setCurrentItem(current, false);
			}
			super.setCurrentItem(current + 1, true);
			if (scroller != null) {
				// getDuration reports the stretched scroll just started, so the next tick waits
				// for it to end plus a full interval, for example 1500 + 900 ms.
				delay += scroller.getDuration();
				scroller.factor = 1.0;
			}
		}
		// Reposts even with zero or one real page, so the timer keeps running and starts paging
		// once more pages exist.
		postDelayed(autoScrollTask, delay);
	}

	/** 真实页数，不含循环用的副本 */
	int getRealCount() {
		return loopAdapter == null ? 0 : loopAdapter.getRealCount();
	}

	/** ViewPager的页位置换成真实页位置 */
	int toRealPosition(int position) {
		return loopAdapter == null ? position : loopAdapter.toRealPosition(position);
	}

	/**
	 * 翻页时长乘以factor的Scroller
	 */
	private static class DurationScroller extends Scroller {
		double factor = 1.0;

		DurationScroller(Context context) {
			super(context, INTERPOLATOR);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// The product is truncated to int, so a 600 ms swipe with factor 1.5 lasts 900 ms.
			super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
		}
	}
}
