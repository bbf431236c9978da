/*
 * Supplies a static post(View, Runnable) that ignores both arguments and runs nothing.
 */
package com.quanotix.imgscale;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class PosterStub {

	// Does nothing
	public static void post(View view, Runnable r) {
	}
}
