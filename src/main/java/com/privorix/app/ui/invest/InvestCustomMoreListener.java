/*
 * Header "more" link for the custom section: starts the custom list screen from the adapter's
 * context.
 */
package com.privorix.app.ui.invest;

import android.view.View;

class InvestCustomMoreListener implements View.OnClickListener {
	
	InvestAdapter adapter;
	
	InvestCustomMoreListener(InvestAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.context.startActivity(CustomListActivity.newIntent(adapter.context));
	}
}
