/*
 * A click listener whose onClick takes no action; it keeps only the adapter it was given.
 */
package com.privorix.app.ui.invest;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final InvestAdapter adapter;

    EmptyClickListener(InvestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
