package com.privorix.app.ui.assets;

import android.app.Fragment;

/**
 * Told by an assets sub-page when its title changes.
 */
public interface AssetsListener {
	void onTitleChanged(Fragment fragment, String title);
}
