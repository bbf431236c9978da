/*
 * Ties a checkbox to a BuyDebtsActivity's buy button, enabling the button while the box is checked
 * and disabling it when it is unchecked.
 */
package com.privorix.app.ui.invest;

import android.widget.CompoundButton;

/*package visible*/
class BuyDebtsCheckListener implements CompoundButton.OnCheckedChangeListener{

    final BuyDebtsActivity activity;

    BuyDebtsCheckListener(BuyDebtsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.buyButton.setEnabled(isChecked);
    }
}
