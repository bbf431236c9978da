/*
 * Base for fragments that inflate the layout from getLayoutId and then call initViews and
 * setListeners, in that order, on the inflated root. Clicks go to the subclass through
 * View.OnClickListener. Each fragment keeps one Volley request queue, made the first time its view
 * is created, reused when the view is recreated and stopped in onDestroy. The find helpers search
 * rootView, so they work only after onCreateView has inflated the layout.
 */
package com.privorix.app.assets;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	protected Activity activity;
	protected Context context;
	protected RequestQueue requestQueue;
	protected View rootView;
	
	protected abstract int getLayoutId();

	protected abstract void setListeners();

	protected abstract void initViews();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The queue is made in onCreateView, so a fragment destroyed before its view was ever
		// created has no queue to stop.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// These fields are set before inflating, so initViews and setListeners can use context and
		// requestQueue. The request queue is made once and kept until the fragment is destroyed.
		activity = getActivity();
		context = activity;
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}
		
		rootView = inflater.inflate(getLayoutId(), container, false);
		initViews();
		setListeners();
		return rootView;
	}

	/**
	 * Each helper casts the found view, so an id of another view type throws ClassCastException,
	 * and an id absent from the layout gives null.
	 */
	protected TextView findTextView(int id) {
		return (TextView) rootView.findViewById(id);
	}

	protected EditText findEditText(int id) {
		return (EditText) rootView.findViewById(id);
	}

	protected Button findButton(int id) {
		return (Button) rootView.findViewById(id);
	}

	protected ImageView findImageView(int id) {
		return (ImageView) rootView.findViewById(id);
	}

	protected LinearLayout findLinearLayout(int id) {
		return (LinearLayout) rootView.findViewById(id);
	}
	
	protected View findView(int id){
		return rootView.findViewById(id);
	}
}
