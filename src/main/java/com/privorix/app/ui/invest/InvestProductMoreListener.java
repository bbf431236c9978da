/*
 * Header "more" link for the product section: starts the product list screen from the adapter's
 * context.
 */
package com.privorix.app.ui.invest;

import android.view.View;

class InvestProductMoreListener implements View.OnClickListener {
	
	InvestAdapter adapter;
	
	InvestProductMoreListener(InvestAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.context.startActivity(ProductListActivity.createIntent(adapter.context));
	}
}
