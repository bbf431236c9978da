/*
 * Closes the fragment's money-message dialog and clears the "show_dialog" preference so that
 * onResume stops showing it.
 */
package com.privorix.app.assets;

import android.view.View;

import com.quanotix.utils.AppPreferences;

class DialogCloseListener implements View.OnClickListener {

	final AccountAssetsFragment fragment;

	DialogCloseListener(AccountAssetsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppPreferences.putBoolean("show_dialog", false);
		fragment.dialog.dismiss();

	}

}
