package com.privorix.app.ui.assets;

import android.app.Fragment;
import android.app.FragmentManager;

import com.privorix.app.ui.invest.MR1FragmentPagerAdapter;

/**
 * The pages of the commission screen are its fragments, in the order it added them.
 */
final class TabsAdapter extends MR1FragmentPagerAdapter {
	final CommisionDetailActivity activity;

	TabsAdapter(CommisionDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
