/*
 * Handler that drives ViewPageScroll paging. Message 0 moves one item toward a signed offset and
 * re-sends itself every 50 ms until it has taken abs(offset) steps, then restarts auto-scroll.
 * Message 1 advances one item in the current direction and reschedules itself after
 * autoScrollDelay. At either end of the item range, message 1 instead flips the direction and
 * hands message 0 a jump of pageCount-1 items.
 */
package com.quanotix.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class PageScrollHandler extends Handler {
	int currentIndex = 0;
	boolean forward = true;
	final ViewPageScroll pageScroll;

	PageScrollHandler(ViewPageScroll pageScroll) {
		this.pageScroll = pageScroll;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			pageScroll.previousPosition = msg.arg1;
			pageScroll.pendingPosition = msg.arg2;

			// arg2 is the signed offset, and its sign picks the direction of each step.
			if (pageScroll.pendingPosition > 0) {
				pageScroll.previousPosition += 1;
			} else {
				pageScroll.previousPosition -= 1;
			}
			pageScroll.setCurrentItem(pageScroll.previousPosition);

			// pendingOffset counts the steps taken; for example offset -3 gives three backward
			// steps, after which the count resets to 0.
			pageScroll.pendingOffset ++;

			if (pageScroll.pendingOffset == Math.abs(pageScroll.pendingPosition)) {
				pageScroll.pendingOffset = 0;
				pageScroll.startAutoScroll();
			} else {
				sendMessageDelayed(pageScroll.autoScrollHandler.obtainMessage(
						0, pageScroll.previousPosition, pageScroll.pendingPosition), 50);
			}
			break;
		case 1:
			currentIndex = pageScroll.getCurrentItem();

			// Item 9999 counts as the last position and item 0 as the first; reaching either
			// reverses forward and jumps back pageCount-1 items instead of stepping.
			if (currentIndex + 1 == 10000) {
				forward = false;
				sendMessage(pageScroll.autoScrollHandler.obtainMessage(
						0, pageScroll.getCurrentItem(), -(pageScroll.pageCount - 1)));

			} else if (currentIndex - 1 == -1) {
				forward = true;
				sendMessage(pageScroll.autoScrollHandler.obtainMessage(
						0, pageScroll.getCurrentItem(), pageScroll.pageCount - 1));

			} else {
				if (forward) {
					currentIndex += 1;
				} else {
					currentIndex -= 1;
				}
				pageScroll.setCurrentItem(currentIndex);
				// Reschedules only on a normal step; the edge branches leave restarting to message
				// 0's startAutoScroll call.
				sendEmptyMessageDelayed(1, pageScroll.autoScrollDelay);
			}
			break;
		}
	}
}
