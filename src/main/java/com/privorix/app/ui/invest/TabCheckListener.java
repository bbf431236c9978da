/*
 * Turns a tab selection in the product detail radio group into a ViewPager page change, the
 * reverse of what PageChangeListener does.
 */
package com.privorix.app.ui.invest;

import android.util.Log;
import android.widget.RadioGroup;

import com.privorix.wyxt.R;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener{

    final ProductDetailActivity activity;

    TabCheckListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int checkedId) {
        Log.d("ProductDetailActivity", "onCheckedChanged: checkedid" + checkedId);
        // Ids other than the two tabs leave the pager as it is; the page indexes match the
        // fragment order set up in ProductDetailActivity.initViews.
        switch (checkedId) {
        case R.id.product_detail_radio_series_description:
            activity.viewPager.setCurrentItem(0);
            break;
        case R.id.product_detail_radio_related_files:
            activity.viewPager.setCurrentItem(1);
            break;
        }
    }

 }
