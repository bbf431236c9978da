/*
 * Recomputes the income calculator's three projected incomes each time the amount field changes,
 * using the dialog's bank, fund and product formulas and writing the results into its text views.
 */
package com.privorix.app.ui.invest;

import android.text.Editable;
import android.text.TextWatcher;

import com.privorix.wyxt.R;

class AmountTextWatcher implements TextWatcher{

    final ProductDetailActivity.IncomeCalculatorDialog dialog;

    AmountTextWatcher(ProductDetailActivity.IncomeCalculatorDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field leaves the previous figures on screen instead of clearing them.
        if (s.length() != 0) {
            String incomes;
            try {
                String amounts = s.toString();
                // Text such as "." makes this throw NumberFormatException, which is caught below,
                // so all three views keep their last values.
                double amount = Double.parseDouble(amounts);
                dialog.bankText.setText(dialog.getString(R.string.str_decimal_formatter,dialog.calculateBankIncome(amount)));
                dialog.foundText.setText(dialog.getString(R.string.str_decimal_formatter,dialog.calculateFoundIncome(amount)));
                incomes = String.valueOf(dialog.calculateIncome(amount));
                // All three results go through the same decimal formatter resource.
                dialog.incomeText.setText(dialog.getString(R.string.str_decimal_formatter,Double.parseDouble(incomes)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }
}
