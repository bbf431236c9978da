/*
 * Copies the drawing caches of the ViewPageScroll's first two ImageViews into its third and
 * fourth, and adds placeholders when either cache is missing.
 */
package com.quanotix.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

class  PageBitmapTask	implements Runnable {
	final ViewPageScroll pageScroll;
	PageBitmapTask(ViewPageScroll pageScroll){
		this.pageScroll=pageScroll;
	}
	@Override
	public void run() {
		// The first cache is kept in pageScroll.bitmap; it may be null, and then the third view is
		// left unchanged.
		pageScroll.bitmap = ((ImageView) pageScroll.views.get(0)).getDrawingCache();
		System.out.println("bitmap2: " + pageScroll.bitmap);
		if (pageScroll.bitmap != null) {
			((ImageView) pageScroll.views.get(2)).setImageBitmap(Bitmap.createBitmap(pageScroll.bitmap));
		}

		Bitmap bitmap1 = ((ImageView) pageScroll.views.get(1)).getDrawingCache();
		if (bitmap1 != null) {
			((ImageView) pageScroll.views.get(3)).setImageBitmap(Bitmap.createBitmap(bitmap1));
		}
		// Placeholders are added when either cache is null, even if the other copy succeeded.
		if (pageScroll.bitmap == null || bitmap1 == null) {
			pageScroll.addPlaceholders();
		}
	}
}
