/*
 * Opens the detail screen of one investment record when its row is tapped, handing the record's
 * id, bid id and transfer id to AssetsDetailActivity.newIntent.
 */
package com.privorix.app.ui.assets;

import android.content.Context;
import android.view.View;

import com.privorix.app.bean.AssetsBean;

/**
 * Tapping an investment record opens the detail of that holding.
 */
final class ItemClickListener implements View.OnClickListener {
	final InvestRecordFragment.InvestRecordAdapter adapter;
	final AssetsBean record;

	ItemClickListener(InvestRecordFragment.InvestRecordAdapter adapter, AssetsBean record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		// The tapped view's own context starts the activity, so the listener needs no screen
		// reference for this.
		Context context = v.getContext();
		context.startActivity(AssetsDetailActivity.newIntent(context, record.getId(), record.getBid_id(),
				record.getTransfer_id()));
	}
}
