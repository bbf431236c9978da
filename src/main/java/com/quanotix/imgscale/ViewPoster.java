/*
 * Schedules a Runnable on a View's message queue after a fixed 16 ms delay.
 */
package com.quanotix.imgscale;

import android.view.View;

public class ViewPoster {
    private static final int DELAY_MILLIS = 16;
    
	public static void postDelayed(View view, Runnable runnable) {
		view.postDelayed(runnable, DELAY_MILLIS);
    }
}
