/*
 * Keeps the product detail tabs in step with the ViewPager: when a page is selected, the matching
 * radio button in the activity is checked.
 */
package com.privorix.app.ui.invest;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.RadioButton;

import com.privorix.wyxt.R;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    final ProductDetailActivity activity;

    PageChangeListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageSelected(int position) {
        Log.d("ProductDetailActivity", "onPageSelected:" + position);
        // Only pages 0 and 1 map to tabs, and any other position changes nothing; checking the
        // button fires TabCheckListener, which asks the pager for the page it already shows.
        if(position == 0)
            ((RadioButton) activity.findViewById(R.id.product_detail_radio_series_description)).setChecked(true);
        else if(position == 1)
            ((RadioButton) activity.findViewById(R.id.product_detail_radio_related_files)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}

}
