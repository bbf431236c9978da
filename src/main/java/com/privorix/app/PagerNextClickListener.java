/*
 * Click handler for the guide pager: records that the first launch is done, then opens the main
 * screen.
 */
package com.privorix.app;

import android.view.View;

class PagerNextClickListener implements View.OnClickListener{
	
	final GuideActivity.ViewPagerAdapter adapter;
	
	PagerNextClickListener(GuideActivity.ViewPagerAdapter a){
		adapter=a;
	}
	
	@Override
	public void onClick(View v) {
        adapter.markFirstLaunchDone();
        adapter.startMain();
	}
}
