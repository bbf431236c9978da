package com.privorix.app.ui.assets;

import android.widget.RadioGroup;

/**
 * Checking a tab's radio button shows that tab's page: the first button the commission list,
 * the second the customer list.
 */
final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final CommisionDetailActivity activity;

	CheckedChangeListener(CommisionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (index >= 0 && activity.viewPager.getCurrentItem() != index) {
			activity.viewPager.setCurrentItem(index);
		}
	}
}
