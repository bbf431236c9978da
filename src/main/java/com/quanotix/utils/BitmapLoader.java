/*
 * Downloads the bytes at a URL fully into memory, then decodes them twice with BitmapFactory: once
 * for bounds, then for pixels with a subsampling factor taken from the height and fixLen. Failures
 * give null rather than an exception. calculateSampleSize is a separate helper that picks a factor
 * from both width and height.
 */
package com.quanotix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * @description 加载远程图片
 */
public class BitmapLoader {
	private static final String LOG_TAG = BitmapLoader.class.getSimpleName();


	public static Bitmap loadImageFromUrl(String urlString, int fixLen) {
		Bitmap bitmap = null;
		Log.w(LOG_TAG, "loadImageFromUrl() ");
		
		if (null != urlString) {
			URL url;
			ByteArrayOutputStream baos = null;
			BufferedInputStream bis = null;
			try {  
				url = new URL(urlString);
			    InputStream i = (InputStream) url.getContent();
				bis = new BufferedInputStream(i, 4096);
				
				baos = new ByteArrayOutputStream();
				byte[] buf = new byte[2048];
				int off = 0;
				int readLen = 0;
				while ((readLen = bis.read(buf)) != -1) {
					baos.write(buf, off, readLen);
				}
				baos.close();
			} catch (MalformedURLException e) {  
			       e.printStackTrace();  
			       // A bad URL returns null at once, while an IOException falls through to
			       // decoding.
			       return bitmap;
			} catch (IOException e) {  
			    e.printStackTrace();  
			} finally {
				if (null != bis) {
					try {
						bis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// 读取中断时也会尝试解码已读取的数据
			if (null != baos) {
				byte[] buf = baos.toByteArray();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// The bounds pass sets outWidth and outHeight without allocating pixels; if the
				// bytes cannot be decoded, outHeight is -1, which leads to a sample size of 1.
				BitmapFactory.decodeByteArray(buf, 0, buf.length, options);

				options.inJustDecodeBounds = false;

				// Height divided by fixLen, truncated and clamped to 1..3: 1200/400 gives 3,
				// 2000/400 gives 5 and is capped at 3, and 300/400 gives 0 and becomes 1.
				int sampleSize = (int) (options.outHeight / (float) fixLen);
				sampleSize = (sampleSize <= 0) ? 1
						: ((sampleSize > 3) ? 3 : sampleSize);
				options.inSampleSize = sampleSize;
				try {
					bitmap = BitmapFactory.decodeByteArray(buf, 0,
							buf.length, options);
				} catch (OutOfMemoryError e) {
					Log.w(LOG_TAG, "Tile Loader (241) Out Of Memory Error "
							+ e.getLocalizedMessage());
					bitmap = null;
					System.gc();
				}
			}
		}

		return bitmap;
	}
	
	/**
	 * Starts from the larger of width/size and height/size, then steps down once per side if that
	 * side would fall below size. For 1000x500 at 300: max(3,1)=3, the width check keeps 3 (333),
	 * and the height check drops to 2 (166 < 300). size must be non-zero or the integer division
	 * throws.
	 */
	static int calculateSampleSize(BitmapFactory.Options options, int size) {
		int srcWidth = options.outWidth;
		int srcHeight = options.outHeight;
		int sampleSize = Math.max(srcWidth / size, srcHeight / size);
		if (sampleSize == 0) {
			sampleSize = 1;
		} else {
			if (sampleSize > 1) {
				if (srcWidth > size) {
					int dstWidth = srcWidth / sampleSize;
					if (dstWidth < size) {
						sampleSize -= 1;
					}
				}
			}
			if (sampleSize > 1) {
				if (srcHeight > size) {
					int dstHeight = srcHeight / sampleSize;
					if (dstHeight < size) {
						sampleSize -= 1;
					}
				}
			}
			Log.v(LOG_TAG,
					"for w/h " + srcWidth + "/" + srcHeight + " returning "
							+ sampleSize + "(" + (srcWidth / sampleSize)
							+ " / " + (srcHeight / sampleSize));
		}
		return sampleSize;
	}

}
