package com.quanotix.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pauses ViewPageScroll's auto-scroll while a finger is down and resumes it on lift or cancel;
 * returning false leaves the touch to the view it is attached to.
 */
class PageTouchListener implements View.OnTouchListener {
	final ViewPageScroll pageScroll;

	PageTouchListener(ViewPageScroll pageScroll) {
		this.pageScroll = pageScroll;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			pageScroll.startAutoScroll();
		} else {
			pageScroll.stopAutoScroll();
		}
		return false;
	}

}
