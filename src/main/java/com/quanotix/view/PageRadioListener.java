package com.quanotix.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * When an indicator radio button is checked, takes its offset from touchState and moves the
 * ViewPageScroll. Neighbours move one item, a full-range jump while looping moves one item the
 * other way, and larger jumps go through PageScrollHandler step by step.
 */
class PageRadioListener implements RadioGroup.OnCheckedChangeListener {
	final ViewPageScroll pageScroll;

	PageRadioListener(ViewPageScroll pageScroll) {
		this.pageScroll = pageScroll;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (((RadioButton) group.getChildAt(i)).isChecked()) {
				int index = pageScroll.getCurrentItem();
				int offset = i - pageScroll.touchState;
				pageScroll.stopAutoScroll();

				// With 5 pages and looping, going from index 0 to 4 gives offset 4, so the pager
				// steps back one item instead of forward four.
				if (Math.abs(offset) == pageScroll.pageCount - 1 && pageScroll.looping) {
					if (offset > 0) {
						pageScroll.setCurrentItem(index - 1);
					} else {
						pageScroll.setCurrentItem(index + 1);
					}
					pageScroll.startAutoScroll();
				} else if (Math.abs(offset) > 1) {
					// Sends what 0 with arg1 the current item and arg2 the signed offset; the
					// handler then steps one item at a time and restarts auto-scroll itself, so it
					// is not restarted here.
					pageScroll.autoScrollHandler.sendMessage(pageScroll.autoScrollHandler
							.obtainMessage(
							0, index, offset));
				} else {
					pageScroll.setCurrentItem(index + offset);
					pageScroll.startAutoScroll();
				}
				pageScroll.currentIndex = (index + offset) % pageScroll.pageCount;
				pageScroll.touchState = pageScroll.currentIndex;
				break;
			}
		}
	}
}
