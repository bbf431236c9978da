package org.mym.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Stand-in for org.mym.cache.BitmapMemoryCache (an outside library no registry serves):
 * an LRU bitmap memory cache, sized in bytes, for Volley's ImageLoader.
 */
public class BitmapMemoryCache implements ImageLoader.ImageCache {
	private final LruCache<String, Bitmap> cache;

	public BitmapMemoryCache() {
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
