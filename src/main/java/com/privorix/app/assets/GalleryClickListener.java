/*
 * Click listener set on every banner image; it holds its adapter, but onClick does nothing, so
 * tapping a banner has no effect.
 */
package com.privorix.app.assets;

import android.view.View;

class GalleryClickListener implements android.view.View.OnClickListener {
	final MoreFragment.BannerAdapter owner;

	GalleryClickListener(MoreFragment.BannerAdapter bannerAdapter) {
		owner = bannerAdapter;
	}

	@Override
	public void onClick(View v) {

	}
}
