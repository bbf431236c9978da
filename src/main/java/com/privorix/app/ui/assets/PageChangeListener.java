package com.privorix.app.ui.assets;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Swiping to a tab's page checks that tab's radio button.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final CommisionDetailActivity activity;

	PageChangeListener(CommisionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		((RadioButton) activity.viewsGroup.getChildAt(position)).setChecked(true);
	}
}
