/*
 * Click listener for the income calculator's confirm button; a click only dismisses the dialog,
 * just as the close listener does.
 */
package com.privorix.app.ui.invest;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener{

    final ProductDetailActivity.IncomeCalculatorDialog dialog;

    ConfirmDialogClickListener(ProductDetailActivity.IncomeCalculatorDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
