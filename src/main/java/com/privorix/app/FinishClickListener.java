/*
 * Closes the activity held by the owning ProductBuyCallback when the attached view is clicked.
 */
package com.privorix.app;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ProductBuyCallback owner;

    FinishClickListener(ProductBuyCallback productBuyCallback) {
        owner = productBuyCallback;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
