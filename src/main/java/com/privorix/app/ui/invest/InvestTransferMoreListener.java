/*
 * Header "more" link for the transfer section: starts the transfer list screen from the adapter's
 * context.
 */
package com.privorix.app.ui.invest;

import android.view.View;

class InvestTransferMoreListener implements View.OnClickListener {
	
	InvestAdapter adapter;
	
	InvestTransferMoreListener(InvestAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.context.startActivity(TransferListActivity.createIntent(adapter.context));
	}
}
