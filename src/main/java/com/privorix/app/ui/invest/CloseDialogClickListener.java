/*
 * Click listener that dismisses the income calculator dialog it was built with; the dialog
 * attaches it to its close button.
 */
package com.privorix.app.ui.invest;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener{

    final ProductDetailActivity.IncomeCalculatorDialog dialog;

    CloseDialogClickListener(ProductDetailActivity.IncomeCalculatorDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
