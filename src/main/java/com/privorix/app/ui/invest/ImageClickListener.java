/*
 * Opens the image of a related-file row. When the row's image view holds a BitmapDrawable with a
 * non-null, non-recycled bitmap, the bitmap goes to the fragment's browse listener, which onAttach
 * took from the host activity; other cases are only logged.
 */
package com.privorix.app.ui.invest;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.privorix.app.ui.invest.ProductRelatedFilesFragment.FileListAdapter;
import com.privorix.app.ui.invest.ProductRelatedFilesFragment.FileListAdapter.ViewHolder;

class ImageClickListener implements View.OnClickListener {

	final ViewHolder holder;
	final FileListAdapter adapter;

	ImageClickListener(FileListAdapter adapter, ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Log.v("ProductRelatedFilesFragment", "onBrowseImage:Click.");
		// The drawable is read at click time, so it is whatever the image loader last placed in
		// this holder's view.
		Drawable drawable = holder.image.getDrawable();

		if (!(drawable instanceof BitmapDrawable)) {
			Log.e("ProductRelatedFilesFragment", "This drawable is not an instance of BitmapDrawable!");
		} else {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap == null || bitmap.isRecycled()) {
				Log.w("ProductRelatedFilesFragment", "This bitmap was recycled!");
			} else {
				adapter.fragment.browseListener.onBrowseImage(bitmap);
			}
		}
	}
}
