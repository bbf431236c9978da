/*
 * On click, replaces the CheckView's nums with a fresh getNums() result and invalidates the view
 * so it redraws with them.
 */
package com.quanotix.view;

import android.view.View;

class CheckViewClickListener implements View.OnClickListener {
	final CheckView view;
	CheckViewClickListener(CheckView view){
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.nums = view.getNums();
		view.invalidate();
	}

}
