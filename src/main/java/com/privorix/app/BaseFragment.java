/*
 * Abstract base for the app's fragments that logs the main lifecycle callbacks and every activity
 * result at verbose level, and offers helpers that look up child views under a given root.
 * Subclasses get the logging just by extending it, as long as any override of these callbacks
 * still calls through to super.
 */
package com.privorix.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public abstract class BaseFragment extends Fragment {
	/**
	 * Evaluated per instance, so the tag is the concrete subclass's simple name rather than
	 * BaseFragment's.
	 */
	public String tag = getClass().getSimpleName();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.v(tag, "-----onAttach-----");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.v(tag, "-----onDetach-----");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v(tag, "-----onResume-----");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.v(tag, "-----onPause-----");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.v(tag, "-----onHiddenChanged: " + hidden + "-----");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(tag, "onActivityResult: requestCode=" + requestCode + ", resultCode="+ resultCode + ", data=" + data);
	}

	/**
	 * The return type is inferred from the call site, so a wrong view type fails with
	 * ClassCastException where the result is assigned, not here. A missing id gives null.
	 */
	public static <T extends View> T findView(View root, int id) {
		return root.findViewById(id);
	}

	protected View findViewRaw(View root,int id) {
		return root.findViewById(id);
	}

	/**
	 * The typed helpers cast inside the helper, so a wrong view type fails here. A missing id
	 * still returns null, since casting null succeeds.
	 */
	protected TextView findTextView(View root,int id) {
		return (TextView) root.findViewById(id);
	}

	protected EditText findEditText(View root,int id) {
		return (EditText) root.findViewById(id);
	}

	protected Button findButton(View root,int id) {
		return (Button) root.findViewById(id);
	}

	protected ImageButton findImageButton(View root,int id) {
		return (ImageButton) root.findViewById(id);
	}

}
