/*
 * Thin wrapper over the Universal Image Loader singleton that turns relative URLs into absolute
 * ones and supplies two lazily built, shared option sets. Both sets show the same placeholder
 * while loading, for empty URIs and on failure, and both cache in memory and on disc. The fade set
 * also scales exactly, decodes as RGB_565, applies EXIF orientation and fades images in over 100
 * ms.
 */
package com.privorix.app.manage;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.privorix.wyxt.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quanotix.api.DataHandler;

public class ImageLoaderUtil {
	
	private static DisplayImageOptions displayOptions;
	private static DisplayImageOptions fadeOptions;
	
	public static ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}
	
	public static void displayImage(String url, ImageView view) {
		displayImage(url, view, getDefaultOptions());
	}
	
	public static void displayFadeImage(String url, ImageView view) {
		displayImage(url, view, getFadeOptions());
	}

	public static void displayImage(String url, ImageView view,
			DisplayImageOptions options) {
		if (url == null) {
			url = "";
		}
		if (!url.startsWith("http")) {
			url = DataHandler.baseUrl + url;
		}
		getImageLoader().displayImage(url, view, options);
	}
	
	public static DisplayImageOptions getDefaultOptions() {
		// Built on the first call, then the same instance is returned to every later caller.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.gallery_default)
				.showImageOnFail(R.drawable.gallery_default)
				.showImageOnLoading(R.drawable.gallery_default).cacheInMemory(true)
				.cacheOnDisc(true).build();
		}
		return displayOptions;
	}
	
	public static DisplayImageOptions getFadeOptions() {
		// Same lazy pattern, kept separate so callers can choose the plain or the fading display.
		if (fadeOptions == null) {
			fadeOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.gallery_default)
					.showImageForEmptyUri(R.drawable.gallery_default)
					.showImageOnFail(R.drawable.gallery_default)
					.resetViewBeforeLoading(false).cacheOnDisc(true)
					.cacheInMemory(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.considerExifParams(true)
					.displayer(new FadeInBitmapDisplayer(100)).build();
		}
		return fadeOptions;
	}
}
