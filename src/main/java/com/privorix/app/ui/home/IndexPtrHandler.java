package com.privorix.app.ui.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull down on the home content reloads the home data.
 */
class IndexPtrHandler implements PtrHandler {

	final IndexFragment fragment;

	IndexPtrHandler(IndexFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		fragment.loadNews();
	}
}
