/*
 * Downloads one image off the caller's thread and signals ImageHandler to display it once the
 * bitmap field is set.
 */
package com.quanotix.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

final class ImageLoadThread extends Thread {

	final ImageView imageView;
	final String url;
	Bitmap bitmap;
	private Handler handler = new ImageHandler(this);
	
	ImageLoadThread(ImageView iv, String imgUrl) {
		imageView = iv;
		url = imgUrl;
	}
	
	@Override
	public void run() {
		try {
			Bitmap bm = AppUtils.downloadBitmap(url);
			bitmap = bm;
			handler.sendEmptyMessage(0);
		} catch (Exception ex) {
			System.out.println("ViewUtil.setImageBimap( ex = "
					+ ex.getMessage());
			ex.printStackTrace();
		} 
		
	}

}
