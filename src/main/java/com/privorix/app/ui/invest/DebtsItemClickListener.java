/*
 * Turns a click on a transferred-debt row into the purchase screen. The summary bean's fields are
 * copied into a BuyDebtsActivity.DebtsInfo. The launched intent expects a result only when the
 * adapter's context is an Activity that also implements InvestAdapter.InvestConstants.
 */
package com.privorix.app.ui.invest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.privorix.app.bean.DebtsSummaryBean;

class DebtsItemClickListener implements View.OnClickListener {
    final InvestAdapter adapter;
    final DebtsSummaryBean debts;

    DebtsItemClickListener(InvestAdapter adapter, DebtsSummaryBean debts) {
        this.adapter = adapter;
        this.debts = debts;
    }

    @Override
    public void onClick(View view) {
        BuyDebtsActivity.DebtsInfo debtsInfo = new BuyDebtsActivity.DebtsInfo();
        debtsInfo.borrowId = debts.getD();
        debtsInfo.incomeRate = debts.getTrans_apr();
        debtsInfo.period = debts.getLeft_period();
        debtsInfo.price = debts.getTransfer_price();
        debtsInfo.title = debts.getTitle();
        debtsInfo.totalAmount = debts.getDebt_amount();

        Intent intent = BuyDebtsActivity.newIntent(adapter.context,debtsInfo);
        // Otherwise the screen opens with plain startActivity, and no result comes back to the
        // context.
        if (adapter.context instanceof Activity && adapter.context instanceof InvestAdapter.InvestConstants){
            ((Activity) adapter.context).startActivityForResult(intent, 1001);
        } else {
            adapter.context.startActivity(intent);
        }
    }
}
