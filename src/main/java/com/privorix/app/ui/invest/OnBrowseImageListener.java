package com.privorix.app.ui.invest;

import android.graphics.Bitmap;

/**
 * Host of ProductRelatedFilesFragment: receives the image of a clicked file row.
 */
interface OnBrowseImageListener {
	/**
	 * Pass the bitmap object corresponding to the clicked item.
	 */
	void onBrowseImage(final Bitmap bitmap);
}
