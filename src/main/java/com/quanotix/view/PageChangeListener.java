package com.quanotix.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps ViewPageScroll's indicator radio group, currentIndex and touchState in step with the
 * selected page.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final ViewPageScroll pageScroll;

	PageChangeListener(ViewPageScroll pageScroll) {
		this.pageScroll=pageScroll;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		// Pager indexes can run past pageCount; for example page 7 with 5 pages maps to index 2.
		pageScroll.currentIndex = index % pageScroll.pageCount;
		// The listener is detached around performClick so that checking the radio here does not
		// trigger pageScroll.checkedChangeListener; it is restored right after.
		pageScroll.indicatorGroup.setOnCheckedChangeListener(null);
		pageScroll.indicatorGroup.getChildAt(index % pageScroll.indicatorGroup.getChildCount())
		.performClick();
		pageScroll.indicatorGroup.setOnCheckedChangeListener(pageScroll.checkedChangeListener);
		pageScroll.touchState = pageScroll.currentIndex;
	}

}
