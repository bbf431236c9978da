/*
 * Dialog fragment drawn with the DialogNoTitlebar theme, which is set in onCreate before the
 * dialog is built so that it takes effect.
 */
package com.privorix.app.ui;

import android.app.DialogFragment;
import android.os.Bundle;

import com.privorix.wyxt.R;

public class NoTitleDialogFragment extends DialogFragment {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(0, R.style.DialogNoTitlebar);
	}
}
