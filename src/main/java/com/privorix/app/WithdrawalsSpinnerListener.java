/*
 * Selection listener for the withdrawal bank spinner. Both callbacks are empty, so choosing a card
 * changes no state here, bankId included.
 */
package com.privorix.app;

import android.view.View;
import android.widget.AdapterView;

class WithdrawalsSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AssetsWithdrawalsActivity activity;

    WithdrawalsSpinnerListener(AssetsWithdrawalsActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
