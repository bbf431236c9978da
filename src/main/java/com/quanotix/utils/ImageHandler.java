/*
 * Runs on the looper that built its ImageLoadThread and puts the downloaded bitmap into the view,
 * or the default picture when the download produced null.
 */
package com.quanotix.utils;

import android.os.Handler;
import android.os.Message;

import com.privorix.wyxt.R;

class ImageHandler extends Handler {
	final ImageLoadThread loader;
	ImageHandler (ImageLoadThread thread) {
		loader = thread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (loader.bitmap == null) {
			loader.imageView.setImageResource(R.drawable.default_no_picture);
		} else {
			loader.imageView.setImageBitmap(loader.bitmap);
			System.gc();
		}
	}
}
